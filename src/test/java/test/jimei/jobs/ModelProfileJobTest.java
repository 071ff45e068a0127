package test.jimei.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jimei.server.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import test.jimei.AppDriver;
import test.jimei.activity.model.ChooseTagActivity;
import test.jimei.activity.model.EditModelInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class ModelProfileJobTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** Answers the next gallery with n small pictures, as PictureSelector returns the chosen ones. */
    private void pick(int n) throws Exception {
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(app.app().getCacheDir(), "pick" + i + ".png");
            try (OutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(f.getAbsolutePath());
            media.setMimeType("image/png");
            chosen.add(media);
        }
        app.answer(PictureSelectorActivity.class.getName(), PictureSelector.putIntentResult(chosen));
        app.idle(800); // the gallery ignores a second open within 800 ms
    }

    private void confirm(String toast) throws Exception {
        app.tap("tv_confirm");
        assertEquals(toast, AppDriver.toast());
    }

    @Test
    public void newModelCompletesHerProfileWithPhotosTagsAndPickers() throws Exception {
        String phone = "13912000003";
        app.loginAs(phone, false, "MODL0006");
        app.tap("tv_next"); // the dialog of a profile without photos
        assertTrue(app.current() instanceof EditModelInfoActivity);
        app.waitFor("the profile", d -> phone.equals(d.text("et_phone")));
        pick(1); // a new member has the server's default head portrait: no "请上传头像"

        app.tap("img_face");
        app.waitFor("the uploaded head portrait", d -> AppDriver.server().state().uploads.size() > 0);
        app.type("et_nickname", "");
        confirm("请填写昵称");
        app.type("et_nickname", "新模特12");
        confirm("请添加个性标签");

        app.tap("img_add_tag");
        assertTrue(app.current() instanceof ChooseTagActivity);
        app.waitFor("the tags", d -> d.findText("甜美") != null);
        app.tap("btn_confirm");
        assertEquals("至少选择一个标签", AppDriver.toast());
        app.tapText("甜美").tapText("会唱歌").tapText("温柔").tapText("高挑");
        assertEquals("最多能选三个标签", AppDriver.toast());
        app.tap("btn_confirm");
        assertTrue(app.current() instanceof EditModelInfoActivity);

        confirm("请添加6~9张照片");
        pick(6);
        app.tap("img_photo"); // the add cell
        app.waitFor("six photos", d -> ((androidx.recyclerview.widget.RecyclerView) d.find("rv_photo")).getAdapter().getItemCount() == 7);
        confirm("请选择身高");
        app.tap("cl_height").tapText("170").tap("picker_submit");
        confirm("请选择体重");
        app.tap("cl_weight").tapText("48").tap("picker_submit");
        app.tap("cl_now_city").tap("picker_submit");
        app.tap("cl_hope_city").tap("picker_submit");
        app.tap("cl_hope_salary").tapText("15").tap("picker_submit");
        confirm("资料修改成功");

        State.Member me = AppDriver.server().state().memberByPhone(phone);
        assertEquals("新模特12", me.nickname);
        assertTrue(me.headPortrait.contains("upload/files/"));
        assertEquals(6, me.images.size());
        assertEquals(List.of("甜美", "会唱歌", "温柔"), me.tags);
        assertEquals("170", me.height);
        app.tap("tab_wode");
        assertEquals("新模特12", app.text("tv_nick_name"));

        app.close();
        app.app().getSharedPreferences("USER_FILE", 0).edit().clear().commit();
        app.loginAs("13800000001", true, null);
        assertTrue(app.rows("rv", "tv_name").contains("新模特12"));
    }
}
