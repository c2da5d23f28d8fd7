/*
 * Backs the card square feed: paging cards, liking, loading more comments, adding comments,
 * recording watch progress and submitting a card, each through a trigger MutableLiveData plus a
 * switchMap onto the matching ApiPlanetHelper call. Two LiveData add a map stage over a switchMap
 * result, and both use setData to flatten nested Comments into a display list of CommentNew, where
 * a second-level reply becomes its own row marked as a reply. cardNewLiveData fills each card's
 * commentNews in place and re-emits the same Result, while moreNewLiveData builds a fresh list and
 * a fresh Result.
 */
package com.torritor.roundtablepad.wxplanet.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.model.CardSquareModel;
import com.torritor.roundtablepad.model.head.CardCommentHead;
import com.torritor.roundtablepad.model.head.CardCommitHead;
import com.torritor.roundtablepad.model.head.CardPageHead;

import java.util.LinkedList;
import java.util.List;

public class CardSquareViewModel extends ViewModel {

    private MutableLiveData<CardPageHead> cardLive = new MutableLiveData<>();
    public LiveData<Result<List<CardSquareModel>>> cardLiveData = Transformations.switchMap(cardLive,
            input -> ApiPlanetHelper.api().getCardSquare(input.page, input.pageSize, input.courseId, input.courseLessonId));

    /**
     * Works only on success, and appends to each card's model.commentNews, so that list must be
     * non-null. It passes the card's memberId so that rows by the card owner get isLZ. Observers
     * of cardLiveData and of this LiveData see the same model objects.
     */
    public LiveData<Result<List<CardSquareModel>>> cardNewLiveData = Transformations.map(cardLiveData, input -> {
        if (input.isSuccessful()) {
            List<CardSquareModel> data = input.data;
            for (int i = 0; i < data.size(); i++) {
                CardSquareModel model = data.get(i);
                setData(model.comments, model.commentNews, model.memberId);
            }
        }
        return input;
    });

    public void getCardLis(int page,int pageSize,String courseId,String courseLessonId){
        CardPageHead head = new CardPageHead();
        head.page = page;
        head.pageSize = pageSize;
        head.courseId = courseId;
        head.courseLessonId = courseLessonId;
        cardLive.setValue(head);

    }


    private MutableLiveData<String> likeLive = new MutableLiveData<>();
    public LiveData<Result<Object>> likeLiveData = Transformations.switchMap(likeLive,
            input -> ApiPlanetHelper.api().setLike(input));

    public void setLikeLive(String cardId){
        likeLive.setValue(cardId);
    }


    private MutableLiveData<CardPageHead> moreLive = new MutableLiveData<>();
    public LiveData<Result<List<CardSquareModel.Comments>>> moreLiveData = Transformations.switchMap(moreLive,
            input -> ApiPlanetHelper.api().getMoreTalk(input.page, input.pageSize, input.courseId));

    /**
     * On success, setData gets a null owner id, so the first comment's memberId becomes the
     * reference for isLZ, and the new Result is given code 200 by hand. On failure an empty Result
     * is returned, so the original code and any error data are not passed on.
     */
    public LiveData<Result<List<CardSquareModel.CommentNew>>> moreNewLiveData = Transformations.map(moreLiveData, input -> {
        if (input.isSuccessful()) {
            List<CardSquareModel.Comments> data = input.data;
            List<CardSquareModel.CommentNew> newList = new LinkedList<>();
            setData(data, newList, null);
            Result<List<CardSquareModel.CommentNew>> result = new Result<>();
            result.data = newList;
            result.code = 200;
            return result;
        } else {
            return new Result<>();
        }
    });




    /**
     * The card id travels in the head's courseId field, which getMoreTalk receives as its third
     * argument.
     */
    public void getMoreLive(int page,int pageSize,String cardId){
        CardPageHead head = new CardPageHead();
        head.page = page;
        head.pageSize = pageSize;
        head.courseId = cardId;
        moreLive.setValue(head);
    }

    private MutableLiveData<CardCommentHead> addLive = new MutableLiveData<>();
    public LiveData<Result<Object>> addLiveData = Transformations.switchMap(addLive,
            input -> ApiPlanetHelper.api().addComment(input));

    public void addTalk(String cardId,String cId,String content){
        CardCommentHead head = new CardCommentHead();
        head.courseCardId = cardId;
        head.commentId = cId;
        head.content = content;
        addLive.setValue(head);
    }

    private MutableLiveData<String> watchLive = new MutableLiveData<>();
    public LiveData<Result<Object>> watchLiveData = Transformations.switchMap(watchLive,
            input -> ApiPlanetHelper.api().saveWatch(input));

    public void setWatch(String lessonId){
        watchLive.setValue(lessonId);
    }


    private MutableLiveData<String> finishLive = new MutableLiveData<>();
    public LiveData<Result<Object>> finishLiveLiveData = Transformations.switchMap(finishLive,
            input -> ApiPlanetHelper.api().finishWatch(input));

    public void finishWatch(String lessonId){
        finishLive.setValue(lessonId);
    }


    private MutableLiveData<CardCommitHead> commitLive = new MutableLiveData<>();
    public LiveData<Result<Object>> commitLiveData = Transformations.switchMap(commitLive,
            input -> ApiPlanetHelper.api().commitCard(input));

    public void commit(String lessonId,String content){
        CardCommitHead head = new CardCommitHead();
        head.concat = content;
        head.courseLessonId = lessonId;
        commitLive.setValue(head);
    }


    /**
     * 数据转化
     */
    private void setData(List<CardSquareModel.Comments> data,
                         List<CardSquareModel.CommentNew> newList, String lz) {
        // Each Comments item yields one row from communityReplay and, when communityReplaySecond
        // is present, a second row right after it. Example: three items where only the second has
        // a second-level reply give four rows, in the order 1, 2, 2-reply, 3.
        for (int i = 0; i < data.size(); i++) {
            CardSquareModel.Comments comments = data.get(i);
            // lz is filled only while it is empty, so with a null or empty owner id it takes the
            // first item's memberId and keeps that value for the rest of the loop.
            if (TextUtils.isEmpty(lz)) {
                lz = comments.memberId;
            }
            CardSquareModel.CommentNew commentNew = new CardSquareModel.CommentNew();
            commentNew.id = comments.communityReplay.id;
            commentNew.memberId = comments.communityReplay.memberId;
            commentNew.avator = comments.avator;
            commentNew.nickName = comments.nickName;
            commentNew.content = comments.communityReplay.content;
            // memberId must be non-null here, since equals is called on it.
            commentNew.isLZ = commentNew.memberId.equals(lz);


            newList.add(commentNew);

            if (comments.communityReplaySecond != null) {
                CardSquareModel.CommentNew commentSecondNew = new CardSquareModel.CommentNew();
                commentSecondNew.id = comments.communityReplaySecond.id;
                commentSecondNew.memberId = comments.communityReplaySecond.memberId;
                commentSecondNew.avator = comments.avator;
                // The reply row keeps the parent's avator but takes its own name from
                // memberNickName; replyName and replyContent let the view render it as an answer
                // to the parent commenter.
                commentSecondNew.nickName = comments.communityReplaySecond.memberNickName;

                commentSecondNew.isLZ = commentSecondNew.memberId.equals(lz);
                commentSecondNew.isReply = true;
                commentSecondNew.replyName = comments.nickName;
                commentSecondNew.replyContent = comments.communityReplaySecond.content;

                newList.add(commentSecondNew);
            }
        }
    }
}
