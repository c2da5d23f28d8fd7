package com.torritor.roundtablepad.model;

/**
 * No fields: the scenes shape above is described here but has to be read by other code.
 */
public class AiDialogImagerModel {
    /**
     * "scenes": [
     *     {
     *         "sceneNum": 1,
     *         "description": "场景描述",
     *         "dialogueLines": [
     *             {
     *                 "speaker": "角色标识（如：LEO、广告人A）",
     *                 "emotion": "情绪标签",
     *                 "dialogue": "角色的对白"
     *             }
     *         ]
     *     }
     * ]
     */

}
