/*
 * Card post record with author fields, counters, and comment data in two forms: the comments list
 * of nested topic and reply objects, and the flat commentNews list of CommentNew entries.
 * pageMore, pageSize and isMoreNum hold paging state for each card.
 */
package com.torritor.roundtablepad.model;

import java.util.LinkedList;
import java.util.List;

public class CardSquareModel {
    public String id;
    public String memberId;
    public String memberAvatar;
    public String memberName;
    /**
     * These counters are long, while the comment objects keep counts such as talkNum as strings.
     */
    public long commentNum;
    public long likeNum;
    public String concat;
    public int status;
    public String updateTime;
    public int like;
    public String memberPhone;
    public String courseName;
    public String courseId;
    public String courseLesson;
    public String courseLessonId;
    /**
     * Null until assigned, unlike commentNews, which starts as an empty LinkedList.
     */
    public List<Comments> comments;
    /**
     * Each new card starts with pageMore 0, pageSize 2 and isMoreNum true.
     */
    public int pageMore = 0;
    public int pageSize = 2;
    public boolean isMoreNum = true;

    public List<CommentNew> commentNews = new LinkedList<>();

    /**
     * Inner, not static; each of its three nested objects is null until set.
     */
    public class Comments {
        public String createTime;
        public String haveGood;
        public String talkNum;
        public String memberId;
        public String avator;
        public String nickName;

        public CommunityTopic communityTopic;
        public CommunityReplay communityReplay;
        public CommunityReplaySecond communityReplaySecond;

    }

    public class CommunityReplaySecond {
        public String content;
        public String firstId;
        public String imgUrls;
        public String id;
        public String replayId;
        public String contentId;
        public int type;
        public String title;
        public String memberAvator;
        public String memberId;
        public String memberNickName;
    }

    public class CommunityReplay {
        public String content;
        public String id;
        public String imgUrls;
        public String memberId;
        public String title;
        public String contentId;
        public int type;
    }

    public class CommunityTopic {
        public String title;
        public String id;
        public String clockLead;
        public String content;

        public String startTime;
        public String endTime;
        public String operateId;
    }

    /**
     * Static, so instances can exist without an enclosing CardSquareModel.
     */
    public static class CommentNew {
        public String id;
        public String memberId;
        public String avator;
        public String nickName;

        public String content;
        public String replyName;
        public String replyContent;
        public boolean isLZ;

        public boolean isReply;
    }

}
