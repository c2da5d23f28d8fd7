package com.torritor.roundtablepad.interfaces;

/**
 * 卡片投稿成功
 */
public class CardCommitSuccess {
}
