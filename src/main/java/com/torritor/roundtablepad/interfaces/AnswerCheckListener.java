/*
 * Callback that receives an answer string together with its question string.
 */
package com.torritor.roundtablepad.interfaces;

public interface AnswerCheckListener {
    void answerResult(String answer, String question);
}
