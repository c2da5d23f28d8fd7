/*
 * Configuration record for AI lesson pages. Top-level fields carry page settings as strings, ids,
 * trophy counts and image fields. Each static nested class describes one page kind and can be
 * built on its own, while Options and AiOptions are the entries those pages list. Three of the
 * lists start empty rather than null, so callers can add to them on a fresh instance.
 */
package com.torritor.roundtablepad.model;

import java.util.ArrayList;
import java.util.List;

public class AiNewConfigValue {
    public String backgroundPage;
    public String aiDialoguePage;
    public String videoPage;
    public String trueOrFalsePage;
    public String selectPage;
    public String aiQuestionPage;
    public String endPage;
    public String aiAnswerVideoPage;

    /**
     * id and pageId are primitives that read 0 when unset, unlike the boxed Integer fields further
     * down.
     */
    public int id;
    public int pageId;
    public int typePage;
    public String type;
    public String label;
    public String value;
    public String keyword;
    public String comment;
    public String video;
    public String ttsName;
    public String stageConfig;
    public String nextPageType;
    public String optionsId;
    public String optionsAudio;
    public String optionsBackground;
    public String aiModelConfigId;
    public String createTime;
    public String updateTime;
    public String deleted;

    /**
     * Not static, so creating one directly needs an enclosing AiNewConfigValue instance, unlike
     * the static page classes.
     */
    public class Options {
        public String value;
        public String keyword;
        /**
         * Boxed, so an absent page id stays null instead of reading 0.
         */
        public Integer pageId;
        public String comment;
        /**
         * Starts at 0 for each new option.
         */
        public int playStatus = 0;
        public String optionsAudio;
        public String optionsBackground;
        public int insurance;
    }

    /**
     * cupNum starts at 0, while trophiesNum is text, so numeric use needs parsing.
     */
    public int cupNum = 0;
    public String trophiesNum;
    /**
     * Boxed Integer fields are null when not set; unboxing them directly throws
     * NullPointerException.
     */
    public Integer currentStage;
    public String trophyColor;
    public Integer nextPageId;
    public String aiModerCompanionId;
    //左上图片
    public String posterHeadImg;
    //播放音频素材
    public String playAudioImg;
    //停止音频素材
    public String pauseAudioImg;
    //重新回答视频按钮
    public String replayVideoImg;
    // 重新播放音频按钮
    public String replayAudioImg;
    //下一步按钮
    public String jumpBtnImg;
    //下一页按钮
    public String nextPageImg;
    //线索图片
    public String clueImgImg;
    //通话中的图片
    public String callImg;
    //奖杯图片
    public String trophyImg;


    public static class SelectPage {
        public String background;//背景图
        public String audio;//视频路径。
        public String prompt;//提示词
        /**
         * Starts as an empty list rather than null.
         */
        public List<Options> options = new ArrayList<>();
    }

    public static class EndPage {
        public String endImg;//结束 图片
        public String background;//背景图
        public String audio;//描述音频url
        public String video;//哪个视频
        public int hideEndBtn;//是否隐藏结课按钮0否1是
        public int showControls;//视频是否可以手动控制0否1是
    }

    public static class AiChatPage {
        public long countdown; //倒计时
        /**
         * Unlike aiOptions below, this list starts null.
         */
        public List<Options> options;//ai选项
        public List<AiOptions> aiOptions = new ArrayList<>();//ai选项
        /**
         * Defaults to an empty string, so appending or length checks work before assignment.
         */
        public String conclusion = "";//结论
        public String background;//背景图
        public String dynamicImageUrl;//动图 微信录音
        public String reEnter;//动图 录音中
        public String dynamicImageUrl2;//动图 按住说话
        public String prompt;//提示词字段
        public String conversationTone;//对标语音
    }

    public static class SingleChatPage {
        public List<Options> options = new ArrayList<>();
        public String background;//背景图
        public String submitImg;//提交图片
        public String voiceIngImg;//录音中图片
        public String voiceInputImg;//说话输入图片
        public String reInputImg;//开始录音图片
        public String audio;//音频
        public String prompt;//提示词字段
    }

    public static class AiAnswerPage {
        public String keyword;//对应哪个回答
        /**
         * Primitive here, so a missing id reads 0, while BackgroundPage.nextPageId is boxed and
         * reads null.
         */
        public int nextPageId;
        public String background;//背景图
        public String trophiesNum;
        public String conversationTone;//对标语音
        public int showAi;//是否展示ai聊天
    }

    public static class VideoPage {
        public String video;
        public String trophiesNum;
        public int showControls;
    }

    public static class BackgroundPage {
        public String background;//背景图
        public Integer nextPageId;
        public String trophiesNum;
        public String conversationTone;//对标语音
        public String audio;
        public int showAi;//是否展示ai聊天
    }

    /**
     * A label with an int value; value reads 0 when unset.
     */
    public static class AiOptions {
        public String label;
        public int value;
    }

}
