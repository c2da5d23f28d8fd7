package com.torritor.roundtablepad.model;

/**
 * Field names keep the exact keys from the table above, including their capital letters; renaming
 * one breaks the match with that key.
 */
public class AiConfigValue {
    /**
     * //任务页1
     * "OneMP4": "{\n    \"videoUrl\": \"http://assets.example/app/img/1742357588550.jpg\",\n    \"ttsUrl\": \"http://assets.example/app/img/1742357622342.jpg\"\n}",
     * //任务页2
     * "TwoMP3": "{\n    \"leftPhoto\": \"http://assets.example/app/img/1742357529501.jpg\",\n    \"title\": \"标题\",\n    \"buttonOptions\": [\"按钮一内容\", \"按钮二内容\", \"按钮三内容\"],\n    \"HelpDialog\": \"人工小助手对白内容\",\n    \"clickHelp\": \"http://assets.example/app/img/1742357623667.jpg\",\n    \"ttsAudio\": \"http://assets.example/app/img/1742357579469.jpg\"\n}",
     * //第三页
     * "ThreeTitle": "标题",
     * "ThreeRightPhoto": "http://assets.example/app/img/1742357570350.jpg",
     * "ThreeHelp": "人工小助手对白内容",
     * "ThreeChat": "AI对白内容",
     * "ThreeStopChat": "http://assets.example/app/img/1742357566542.jpg",
     * "ThreeSend": "http://assets.example/app/img/1742357604042.jpg",
     * //第四页
     * "FourTitle": "http://assets.example/app/img/1742357557717.jpg",
     * "FourTitleLoading": "http://assets.example/app/img/1742357581664.jpg",
     * "FourLeftButton": "http://assets.example/app/img/1742357591394.jpg",
     * "FourLeftPhoto": "http://assets.example/app/img/1742357585423.jpg",
     * //第5个页面
     * "FiveHelp": "http://assets.example/app/img/1742357595309.jpg",
     * "FiveChat": "http://assets.example/app/img/1742357583854.jpg",
     * "FiveStopChat": "http://assets.example/app/img/1742357605464.jpg",
     * "FiveSend": "http://assets.example/app/img/1742357625459.jpg",
     * "FiveRightPhoto": "http://assets.example/app/img/1742357602781.jpg",
     * "FiveTitle": "http://assets.example/app/img/1742357607316.jpg",
     * //第六个页面
     * "SixLoading": "http://assets.example/app/img/1742357612376.jpg",
     * "SixLeftButton": "http://assets.example/app/img/1742357582209.jpg",
     * "SixLeftPhoto": "http://assets.example/app/img/1742357570339.jpg",
     * "SixTitle": "http://assets.example/app/img/1742357623673.jpg",
     * //7个页面
     * "TwoLeftButton": "http://assets.example/app/img/1742357557720.jpg",
     * "TwoLeftPhoto": "http://assets.example/app/img/1742357583843.jpg",
     * "TwoTitle": "http://assets.example/app/img/1742357616034.jpg",
     * "TwoContent": "内容文字",
     */

    public String OneMP4;
    /**
     * Like OneMP4, this holds a JSON object as escaped text, so it must be parsed again before
     * use.
     */
    public String TwoMP3;
    /**
     * HelpDialog in the table is a key inside the TwoMP3 text; this top-level field holds a value
     * only if the payload has it at top level.
     */
    public String HelpDialog;

    /**
     * Page three keys; the listed examples are plain text or a single image link.
     */
    public String ThreeTitle;
    public String ThreeRightPhoto;
    public String ThreeHelp;
    public String ThreeChat;
    public String ThreeStopChat;
    public String ThreeSend;

    public String FourTitle;
    public String FourTitleLoading;
    public String FourLeftButton;
    public String FourLeftPhoto;

    public String FiveHelp;
    public String FiveChat;
    public String FiveStopChat;
    public String FiveSend;
    public String FiveRightPhoto;
    public String FiveTitle;

    public String SixLoading;
    public String SixLeftButton;
    public String SixLeftPhoto;
    public String SixTitle;

    /**
     * Despite the Two prefix, these belong to the seventh page in the table above.
     */
    public String TwoLeftButton;
    public String TwoLeftPhoto;
    public String TwoTitle;
    public String TwoContent;
}
