/*
 * Drives the address book and student list screens end to end with Robolectric, starting from a
 * main screen logged in as one account. Screens are reached through ShopTestBase helpers: click a
 * view, then take the screen open returns, and come back with back(form, list). Results are
 * checked by reading the adapters' data lists directly. The starting counts, one address and two
 * students, come from the account that mainAs sets up, so every expected size depends on that
 * fixture.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.model.AddressListModel;
import com.torritor.roundtablepad.model.StudentListModel;
import com.torritor.roundtablepad.wxplanet.view.adapter.AddressListAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.SignUpAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AddressStudentTest extends ShopTestBase {

    /**
     * setText skips real typing, so only listeners that react to text changes see the input.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Overload for the student form, which is a Dialog rather than an activity.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static List<AddressListModel> addresses(Activity list) {
        // Reads the backing list from the adapter, so the checks see rows that may not be laid
        // out.
        return ((AddressListAdapter) ((RecyclerView) list.findViewById(R.id.ref_recyclerivew)).getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    private static List<StudentListModel> students(Activity list) {
        // The double cast through List<?> relabels the adapter's data as StudentListModel rows; a
        // wrong element type would only fail when an element is used.
        return (List<StudentListModel>) (List<?>) ((SignUpAdapter) ((RecyclerView) list.findViewById(R.id.ref_recyclerivew)).getAdapter()).getData();
    }

    /** The user tab's settings, then its address row. */
    private Activity addressList(Activity main) {
        click(main.findViewById(R.id.userSet));
        // open(main) is taken right after the settings click, and open(settings) likewise after
        // the address click.
        Activity settings = open(main);
        click(settings.findViewById(R.id.address));
        return open(settings);
    }

    @Test
    public void addressIsAddedWithThePickerEditedAndDeleted() throws Exception {
        Activity list = addressList(userTab(mainAs("13800000001", "123456")));
        // The fixture account starts with one saved address.
        assertEquals(1, addresses(list).size());
        click(list.findViewById(R.id.add));
        Activity form = open(list);
        type(form, R.id.addResName, "李雷");
        type(form, R.id.addResPhone, "13900000009");
        click(form.findViewById(R.id.addRes));
        // The region is chosen by picker indexes. With this fixture they give the text checked
        // next and the district value checked after saving.
        pickRegion(0, 0, 1);
        // Each picked name is followed by a tab, including the last, so the field text ends with a
        // tab.
        assertEquals("浙江省\t杭州市\t滨江区\t", text(form, R.id.addRes));
        type(form, R.id.addResNum, "江南大道1号");
        click(form.findViewById(R.id.add));
        back(form, list);
        assertEquals(2, addresses(list).size());
        // The new address is appended at index 1, after the existing one.
        assertEquals("330108", addresses(list).get(1).district);

        // The same RecyclerView is used for the edit and the delete steps.
        RecyclerView rows = list.findViewById(R.id.ref_recyclerivew);
        click(row(rows, 1).findViewById(R.id.addressEdit));
        form = open(list);
        // Editing opens the same form with an edit title and the saved fields filled in.
        assertEquals("编辑地址", text(form, R.id.title));
        assertEquals("江南大道1号", text(form, R.id.addResNum));
        type(form, R.id.addResName, "韩梅梅");
        click(form.findViewById(R.id.add));
        back(form, list);
        // The edit updates the row at index 1 instead of adding one.
        assertEquals("韩梅梅", addresses(list).get(1).consignee);

        click(row(rows, 0).findViewById(R.id.addressDel));
        // Deleting asks for confirmation first; dialogWith finds the dialog holding asure_button.
        click(dialogWith(R.id.asure_button).findViewById(R.id.asure_button));
        assertEquals(1, addresses(list).size());
        // After row 0 is deleted, the edited address moves up to index 0.
        assertEquals("韩梅梅", addresses(list).get(0).consignee);
    }

    @Test
    public void studentIsAddedAndEdited() throws Exception {
        Activity main = userTab(mainAs("13800000001", "123456"));
        // Row 2 of the user tab's "other" list leads to the student list.
        click(row(main.findViewById(R.id.other), 2));
        Activity list = open(main);
        // The fixture account starts with two students.
        assertEquals(2, students(list).size());
        click(list.findViewById(R.id.submit));
        Dialog add = dialogWith(R.id.sure);
        type(add, R.id.name, "王小刚");
        type(add, R.id.leave, "二年级");
        type(add, R.id.phone, "二年级三班");
        // Selecting a gender is required, as formsRefuseAnEmptyField shows.
        click(add.findViewById(R.id.man));
        click(add.findViewById(R.id.sure));
        assertEquals(3, students(list).size());
        // The new student is appended at index 2.
        assertEquals("王小刚", students(list).get(2).name);

        click(row(list.findViewById(R.id.ref_recyclerivew), 0).findViewById(R.id.jobGo));
        Dialog edit = dialogWith(R.id.sure);
        assertEquals("修改学员", text(edit, R.id.title));
        // The edit dialog opened from row 0 is filled with that student's name.
        assertEquals("王小明", text(edit, R.id.name));
        type(edit, R.id.leave, "四年级");
        click(edit.findViewById(R.id.sure));
        assertEquals("四年级", students(list).get(0).grade);
        // Editing changes the grade in place and adds no row.
        assertEquals(3, students(list).size());
    }

    @Test
    public void formsRefuseAnEmptyField() throws Exception {
        Activity main = userTab(mainAs("13800000001", "123456"));
        click(row(main.findViewById(R.id.other), 2));
        click(open(main).findViewById(R.id.submit));
        Dialog add = dialogWith(R.id.sure);
        type(add, R.id.name, "王小刚");
        type(add, R.id.leave, "二年级");
        type(add, R.id.phone, "二年级三班");
        click(add.findViewById(R.id.sure));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        // Without a gender, the sure click shows the toast and leaves the dialog open.
        assertTrue(add.isShowing());

        // addressList works from main here because main is already the user tab.
        Activity list = addressList(main);
        click(list.findViewById(R.id.add));
        Activity form = open(list);
        type(form, R.id.addResName, "李雷");
        type(form, R.id.addResPhone, "13900000009");
        type(form, R.id.addResNum, "江南大道1号");
        click(form.findViewById(R.id.add));
        // With the region picker never used, saving is refused with the region toast.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        // The form staying unfinished shows that nothing was saved and closed.
        assertFalse(form.isFinishing());
    }
}
