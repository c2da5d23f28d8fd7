/*
 * Checks the data binding setup for every layout resource. A field of R.layout is checked only
 * when the generated mapper maps its tag layout/<name>_0 back to the same id. Failures are
 * collected as text, so one run reports every broken layout. check binds each layout, either
 * straight through DataBindingUtil or, for the names in WRAPPED, by inflating into a tagged
 * ConstraintLayout parent, then checks the binding class name and that every view field is set.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Every layout the mapper maps binds to its binding class, with every view field set. */
public class LayoutBindingTest extends AppTest {
    /** Inflated by their code into a new ConstraintLayout, which gets the tag and becomes the binding root. */
    private static final List<String> WRAPPED = Arrays.asList("custom_video_controller_layout", "dialog_activity_rule",
            "dialog_ai_left_rule", "dialog_boschool_enter", "dialog_planet_course", "dialog_small_tools",
            "dialog_small_topic", "dialog_study_bill", "exo_video_play_controller_layout", "frame_ai_class_layout",
            "frame_ai_video", "move_live_user", "move_tk_live_user", "stu_course_layout", "video_play_controller_layout");

    @Test
    public void everyMappedLayoutBinds() throws Exception {
        // The app theme is applied so that layouts resolving theme attributes can inflate.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_RoundTablePlanet);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int count = 0;
        List<String> failed = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            String name = f.getName();
            int id = f.getInt(null);
            // Layouts that the mapper does not map under this tag, or maps to another id, are
            // skipped and not counted.
            if (mapper.getLayoutId("layout/" + name + "_0") != id) {
                continue;
            }
            count++;
            try {
                check(inflater, context, name, id);
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        // Together the two asserts fail when a layout joins or leaves the mapping, or when any
        // mapped layout fails to bind.
        assertEquals(174, count);
        assertEquals(new ArrayList<String>(), failed);
    }

    private static void check(LayoutInflater inflater, ContextThemeWrapper context, String name, int id) throws Exception {
        ViewDataBinding binding;
        if (WRAPPED.contains(name)) {
            // With a root given, inflate attaches the layout and returns that root, so the tag
            // goes on the new ConstraintLayout, which bind then uses as the binding root.
            View wrapper = inflater.inflate(id, new ConstraintLayout(context));
            wrapper.setTag("layout/" + name + "_0");
            binding = DataBindingUtil.bind(wrapper);
        } else {
            binding = DataBindingUtil.inflate(inflater, id, null, false);
        }
        assertNotNull(name, binding);
        StringBuilder type = new StringBuilder();
        // Turns the layout name into the class name, for example activity_main into
        // ActivityMainBinding, which the assert below checks with the Impl suffix.
        for (String part : name.split("_")) {
            type.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        assertEquals(name, type + "BindingImpl", binding.getClass().getSimpleName());
        // The public view fields are declared on the Impl class's superclass; each must be set
        // once binding is done.
        for (Field v : binding.getClass().getSuperclass().getDeclaredFields()) {
            if (Modifier.isPublic(v.getModifiers()) && View.class.isAssignableFrom(v.getType())) {
                assertNotNull(name + "." + v.getName(), v.get(binding));
            }
        }
    }
}
