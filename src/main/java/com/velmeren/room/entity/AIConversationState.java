package com.velmeren.room.entity;

public enum AIConversationState {
    Starting,    // 启动中
    Started,     // 已启动
    Failed,      // 启动失败
    Stopped,     // 已停止
    /**
     * The auxiliary states come after the lifecycle states; reordering changes ordinal().
     */
    Listening,      //辅助状态: 正在聆听
    Thinking,       //辅助状态: 正在思考
    Speaking,       //辅助状态: 正在播报
    Interrupted,    //辅助状态: 输出打断
    DoneSpeaking    //辅助状态: 本轮发言完毕
}
