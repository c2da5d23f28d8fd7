/*
 * Animates a TextView's text change as a two-phase flip: the current text slides up and fades out,
 * then the new text slides in from below and fades in. A static map keeps each view's running
 * AnimatorSets so that a new flip, cancelAnimations or cancelAll can stop them. Phase A's end
 * listener swaps the text and starts phase B, and each set removes itself from its list when it
 * ends.
 */
package com.torritor.roundtablepad.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlipTextViewHelper {

    /**
     * Per-view list of running phases; map entries are removed only by cancelAnimations and
     * cancelAll, while finished sets just leave their list.
     */
    private static final Map<TextView, List<AnimatorSet>> sViewAnimators = new HashMap<>();

    private FlipTextViewHelper() {
    }

    public static void flipText(final TextView view, final String newText) {
        if (view == null || newText == null) {
            return;
        }
        // Same text means nothing to animate, so no flip runs.
        if (view.getText().toString().equals(newText)) {
            return;
        }
        // Slide distance is 60% of the height, e.g. a 50 px tall view gives 30 px; a view not yet
        // laid out has height 0, so twice the text size is used instead, e.g. 16 px text gives 32.
        float translation = view.getHeight() * 0.6f;
        if (translation == 0) {
            translation = view.getTextSize() * 2;
        }
        // Stopping any earlier flip first keeps two flips from driving translationY and alpha at
        // once; that flip's cancel listener puts the view back at rest.
        cancelAnimations(view);
        final float offset = translation;
        ObjectAnimator translateA = ObjectAnimator.ofFloat(view, "translationY", 0, -offset);
        translateA.setDuration(200);
        translateA.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator fadeA = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        fadeA.setDuration(200);
        final AnimatorSet animatorA = new AnimatorSet();
        animatorA.playTogether(translateA, fadeA);
        // Animator B
        ObjectAnimator translateB = ObjectAnimator.ofFloat(view, "translationY", offset, 0);
        translateB.setDuration(250);
        translateB.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator fadeB = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        fadeB.setDuration(250);
        final AnimatorSet animatorB = new AnimatorSet();
        animatorB.playTogether(translateB, fadeB);
        // After cancelAnimations removed the old entry this normally creates a fresh list, which
        // both listeners below capture.
        List<AnimatorSet> animators = sViewAnimators.get(view);
        if (animators == null) {
            animators = new ArrayList<>();
            sViewAnimators.put(view, animators);
        }
        final List<AnimatorSet> animatorList = animators;
        animatorA.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
                // The old text stays, so it is put back at rest rather than left half faded.
                view.setTranslationY(0);
                view.setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorList.remove(animatorA);
                // A cancelled flip or a view no longer attached keeps its old text, and phase B
                // never starts.
                if (mCanceled || view.getWindowToken() == null) {
                    return;
                }
                view.setText(newText);
                // Phase B starts from the same offset below the rest position, so the new text
                // rises into place while the old one left upward.
                view.setTranslationY(offset);
                view.setAlpha(0);
                animatorList.add(animatorB);
                animatorB.start();
            }
        });
        animatorB.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorList.remove(animatorB);
            }
        });
        // Phase A is added to the list before it starts so a cancel arriving during it reaches
        // this set.
        animatorList.add(animatorA);
        animatorA.start();
    }

    public static void cancelAnimations(TextView view) {
        if (view == null) {
            return;
        }
        List<AnimatorSet> animators = sViewAnimators.remove(view);
        if (animators != null) {
            Iterator<AnimatorSet> iterator = new ArrayList<>(animators).iterator();
            while (iterator.hasNext()) {
                iterator.next().cancel();
            }
        }
    }

    public static void cancelAll() {
        for (final List<AnimatorSet> value : sViewAnimators.values()) {
            for (final AnimatorSet animatorSet : new ArrayList<>(value)) {
                animatorSet.cancel();
            }
        }
        sViewAnimators.clear();
    }
}
