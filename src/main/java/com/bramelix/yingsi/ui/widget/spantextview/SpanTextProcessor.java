/*
 * Base for classes that turn a fixed text into spans through a shared SpannableBuilder; subclasses
 * do the work in process. findMatches gives them the distinct substrings that match a pattern, and
 * it reuses the instance buffer on each call.
 */
package com.bramelix.yingsi.ui.widget.spantextview;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SpannableBuilder;

public abstract class SpanTextProcessor {
    /**
     * 记录需处理的文本内容
     */
    public final String text;
    /**
     * Span 构造器
     */
    public SpannableBuilder spanBuilder;
    /**
     * 可复用的StringBuilder对象
     */
    public final StringBuilder buffer = new StringBuilder();

    /**
     * 构造
     *
     * @param text        文本内容
     * @param spanBuilder Span 构造器
     */
    public SpanTextProcessor(String text, SpannableBuilder spanBuilder) {
        this.text = text;
        this.spanBuilder = spanBuilder;
    }

    /**
     * 处理内容
     */
    public abstract void process();

    /**
     * 在content找出所有正则匹配的元素
     *
     * @param content 要查找的内容
     * @param pattern 正则模式
     * @return 匹配的元素列表
     */
    public List<String> findMatches(String content, Pattern pattern) {
        List<String> list = new ArrayList<>();
        Matcher matcher = pattern.matcher(content);
        // Each match is cut out of content and the search restarts from the beginning. Matching
        // "\d+" on "a12b34" finds "12", leaving "ab34", then "34", leaving "ab", and returns both.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            list.add(content.substring(start, end));
            buffer.delete(0, buffer.length());
            buffer.append(content);
            // 找到的内容要在content移除掉，避免重复查找
            content = buffer.delete(start, end).toString();
            matcher = pattern.matcher(content);
        }
        return distinct(list);
    }

    /**
     * Uses a HashSet, so the order of the result is not kept. The list passed in is emptied,
     * refilled and returned as the same object.
     */
    public List<String> distinct(List<String> list) {
        HashSet<String> hashSet = new HashSet<>(list);
        list.clear();
        list.addAll(hashSet);
        return list;
    }

    /**
     * 内容点击事件回调
     */
    public interface OnItemClickListener {
        void onClick(int type, String atNickname);
    }
}
