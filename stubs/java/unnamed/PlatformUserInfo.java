// Stand-in for the ShareLogin library's user profile (named PlatformUserInfo in this tree): what a
// platform tells about its signed-in user.
package unnamed;

public class PlatformUserInfo {
    public String headImgUrl;
    public String nickName;
    public int sex;
    public String userId;
}
