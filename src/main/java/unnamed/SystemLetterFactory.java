/*
 * Builds a fixed list of seven LetterMessage items. Each one is from user 20 to the current user,
 * whose uid is read from UserInfoSp, and each carries a LetterContent with a title and text. Three
 * of them also carry an image URL with width 1080 and height 809. Each letter's time comes from
 * parseTime on a fixed string, and those values increase from one letter to the next, so the list
 * is in time order. parseTime falls back to the current time when a string doesn't parse.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.letter.LetterContent;
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.sp.UserInfoSp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.Items;

public class SystemLetterFactory {

    /**
     * Builds a new Items object on each call, so callers can change the result without affecting
     * later calls.
     */
    public static Items createSampleLetters() {

        // Read once and used as toUserId for every letter.
        int myUserId = UserInfoSp.getInstance().getUid();

        Items items = new Items();

        // Every letter is built with the same constructor argument, 101.
        LetterMessage letter1 = new LetterMessage(101);
        letter1.fromUserId = 20;
        letter1.toUserId = myUserId;
        LetterContent imgText1 = new LetterContent();
        imgText1.title = "违规提示";
        imgText1.text = "你有一张图片违背了《社区内容审核规范》，该图片已被删除。";
        imgText1.urlImage = "https://cdn.example//media//20181024//8d3//9a4//4b41e8e8db8f86cf110cc8dc7d.jpg";
        // Width and height are set only on letters that have an image URL.
        imgText1.width = 1080;
        imgText1.height = 809;
        letter1.content = imgText1;
        // Each time string is later than the one before it, which keeps the items in time order.
        letter1.time = parseTime("20181227 12:23:21");

        items.add(letter1);

        LetterMessage letter2 = new LetterMessage(101);
        letter2.fromUserId = 20;
        letter2.toUserId = myUserId;

        LetterContent imgText2 = new LetterContent();
        imgText2.title = "举报奖励";
        imgText2.text = "你举报的‘用户*’经核实，举报无误，你的矿石奖励已发到你的资产中，请前往查收";
        // This letter has no image, so urlImage, width and height keep whatever defaults
        // LetterContent has.
        letter2.content = imgText2;

        letter2.time = parseTime("20181227 12:24:21");

        items.add(letter2);

        LetterMessage letter3 = new LetterMessage(101);
        letter3.fromUserId = 20;
        letter3.toUserId = myUserId;


        // Text-only content that reuses the same title and text as letter6.
        LetterContent text1 = new LetterContent();
        text1.title = "#喜欢猫咪";
        text1.text = "说明文案，后台定制，字数70字。";

        letter3.content = text1;
        letter3.time = parseTime("20181227 12:25:21");

        items.add(letter3);

        LetterMessage letter4 = new LetterMessage(101);
        letter4.fromUserId = 20;
        letter4.toUserId = myUserId;

        LetterContent imgText3 = new LetterContent();
        imgText3.title = "举报";
        imgText3.urlImage = "https://cdn.example//media//20181024//8d3//9a4//4b41e8e8db8f86cf110cc8dc7d.jpg";
        imgText3.width = 1080;
        imgText3.height = 809;
        imgText3.text = "你举报的‘用户*’经核实，举报无误，你的矿石奖励已发到你的资产中，请前往查收";

        letter4.content = imgText3;
        letter4.time = parseTime("20181227 12:28:54");

        items.add(letter4);

        LetterMessage letter5 = new LetterMessage(101);
        letter5.fromUserId = 20;
        letter5.toUserId = myUserId;

        LetterContent imgText4 = new LetterContent();
        imgText4.title = "举报奖励";
        imgText4.text = "你举报的‘用户*’经核实，举报无误，你的矿石奖励已发到你的资产中，请前往查收";

        letter5.content = imgText4;
        letter5.time = parseTime("20181227 12:34:21");

        items.add(letter5);

        LetterMessage letter6 = new LetterMessage(101);
        letter6.fromUserId = 20;
        letter6.toUserId = myUserId;


        LetterContent text2 = new LetterContent();
        text2.title = "#喜欢猫咪";
        text2.text = "说明文案，后台定制，字数70字。";

        letter6.content = text2;
        letter6.time = parseTime("20181227 12:35:21");

        items.add(letter6);

        LetterMessage letter7 = new LetterMessage(101);
        letter7.fromUserId = 20;
        letter7.toUserId = myUserId;

        LetterContent imgText5 = new LetterContent();
        imgText5.title = "举报";
        imgText5.urlImage = "https://cdn.example//media//20181024//8d3//9a4//4b41e8e8db8f86cf110cc8dc7d.jpg";
        imgText5.width = 1080;
        imgText5.height = 809;
        imgText5.text = "你举报的‘用户*’经核实，举报无误，你的矿石奖励已发到你的资产中，请前往查收";

        letter7.content = imgText5;
        letter7.time = parseTime("20181227 12:38:54");

        items.add(letter7);

        return items;
    }

    /**
     * Returns epoch milliseconds for a string in the form yyyyMMdd HH:mm:ss, read in the default
     * time zone.
     */
    public static long parseTime(String time) {
        // A new formatter is made for each call, so concurrent callers never share a
        // SimpleDateFormat, which is not thread-safe.
        DateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

        Date date;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            // Text that can't be parsed, such as "abc", gives the current time instead of an
            // exception, so the letter still gets a usable timestamp.
            return System.currentTimeMillis();
        }

        return date.getTime();
    }
}
