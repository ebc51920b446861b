/*
 * Robolectric tests that drive certification as a logged-in user with no certification reaches it
 * from the issuance records. pickCardPhoto goes from the records screen to the application form,
 * answers the file browser, and reaches the process activity's photo step. It presets the card
 * reader's result and then feeds in the gallery pick. Each test then checks what CertRoutes
 * recorded for the user and which fragment process.currentFragment holds after each next tap.
 */
package com.evlevik.xgh.cert.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evlevik.xgh.R;
import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.cert.fragment.CardPhotoCertificationFragment;
import com.evlevik.xgh.cert.fragment.IDNumCertificationFragment;
import com.evlevik.xgh.cert.fragment.LivingTipsFragment;
import com.evlevik.xgh.stub.CertRoutes;
import com.evlevik.xgh.stub.Store;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.luck.picture.lib.PictureSelectorActivity;
import com.netease.nim.uikit.business.session.file.browser.FileBrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Membership certification as the coupon issuance form opens it for a user not yet certified: the ID
 * card photo is picked and read, the card goes to the backend, then the ID-number step and the
 * liveness tips. (The tips' next button does nothing in this code, so liveness is not reached.)
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCertificationTest {

    @After
    public void tearDown() throws Exception {
        TestSession.finishAll();
        // The preset read result is static and so outlives a test; clearing it here keeps one
        // test's card from being read in the next test.
        MLCnIcrCapture.presetResult(null);
        TestSession.logOut();
    }

    /**
     * From the issuance records, the new application form; picking the issuance list there sends the
     * uncertified user to certification, where a photo of the card (read as card) is picked.
     */
    private BaseCertificationProcessActivity pickCardPhoto(MLCnIcrCaptureResult card) throws Exception {
        // Granted up front so that the gallery pick fed in below is not held back by a missing
        // storage permission.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UnionShowSearchListActivity records = TestSession.start(UnionShowSearchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnionShowSearchListActivity.class)).get();
        TestSession.click(records.findViewById(R.id.tv_next_step));
        // startNext returns the activity that the records screen started, as an instance of the
        // form class.
        UnionNewShowActivity form = TestSession.startNext(records, UnionNewShowActivity.class);
        TestSession.click(form.findViewById(R.id.card_photo_positive2));
        ShadowActivity shadowForm = Shadows.shadowOf(form);
        // The result variant keeps the request code, so receiveResult below reaches the form's own
        // result handler with this same intent.
        Intent browser = shadowForm.getNextStartedActivityForResult().intent;
        assertEquals(FileBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // Only the path crosses into the result; the file in the cache dir is never created here.
        shadowForm.receiveResult(browser, Activity.RESULT_OK,
                new Intent().putExtra(FileBrowserActivity.EXTRA_DATA_PATH, new File(form.getCacheDir(), "名单.csv").getPath()));
        // The browser result sends this user to the certification process rather than back to the
        // form.
        BaseCertificationProcessActivity process = TestSession.startNext(form, BaseCertificationProcessActivity.class);

        // step 1: the card photo, from the gallery
        assertTrue(process.currentFragment instanceof CardPhotoCertificationFragment);
        TestSession.click(process.currentFragment.getView().findViewById(R.id.card_photo_positive));
        // The photo tap opens a chooser dialog, and select_pic in it is the gallery branch that
        // starts the picture selector.
        TestSession.click(ShadowDialog.getLatestDialog().findViewById(R.id.select_pic));
        ShadowActivity shadowProcess = Shadows.shadowOf(process);
        Intent gallery = shadowProcess.getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // Set before the photo is handed over, so the read that follows the pick yields this card.
        MLCnIcrCapture.presetResult(card);
        shadowProcess.receiveResult(gallery, Activity.RESULT_OK, TestSession.picked(TestSession.photo("card.png", 856, 540)));
        return process;
    }

    /**
     * Builds the result the reader is preset to return, filling only name, sex and number and
     * leaving every other field at its default.
     */
    private static MLCnIcrCaptureResult card(String name, String sex, String idNum) {
        MLCnIcrCaptureResult card = new MLCnIcrCaptureResult();
        card.name = name;
        card.sex = sex;
        card.idNum = idNum;
        return card;
    }

    @Test
    public void theReadCardGoesToTheBackendAndTheStepsCarryItsName() throws Exception {
        // The username of this user keys what the backend records in faceCards.
        Store.User user = TestSession.logIn("13800000741", "pass741", "冯十二");
        CertRoutes cert = CertRoutes.of(TestSession.backend());
        BaseCertificationProcessActivity process = pickCardPhoto(card("冯十二", "男", "11010519491231002x"));
        CardPhotoCertificationFragment photoStep = (CardPhotoCertificationFragment) process.currentFragment;
        // Polls until canSubmit turns true, so the faceCards reads below happen only after the
        // card has reached the backend.
        assertTrue(TestSession.await(() -> photoStep.canSubmit));
        CertRoutes.FaceCard sent = cert.faceCards.get(user.username);
        assertEquals("冯十二", sent.cardName);
        // The card reads with a lowercase x, but the backend receives it uppercased, while the ID
        // step below still shows it as it was read.
        assertEquals("11010519491231002X", sent.idCard);
        assertEquals("男", sent.cardSex);
        assertFalse(sent.photo.isEmpty());

        // step 2: the ID number as read from the card
        TestSession.click(photoStep.nextBt);
        assertTrue(process.currentFragment instanceof IDNumCertificationFragment);
        IDNumCertificationFragment idStep = (IDNumCertificationFragment) process.currentFragment;
        assertEquals("冯十二", idStep.name.getText().toString());
        assertEquals("11010519491231002x", idStep.cardId.getText().toString());

        // step 3: the liveness tips name the person
        TestSession.click(idStep.getView().findViewById(R.id.card_next_step));
        assertTrue(process.currentFragment instanceof LivingTipsFragment);
        // The read name is placed inside the fixed tip sentence.
        assertEquals("请确保为冯十二本人进行操作",
                ((TextView) process.currentFragment.getView().findViewById(R.id.cert_tips)).getText().toString());
    }

    @Test
    public void aCardTheBackendRefusesKeepsTheNextStepShut() throws Exception {
        Store.User user = TestSession.logIn("13800000742", "pass742", "陈十三");
        // a misread number (wrong check digit): name and number are there, the backend refuses them
        BaseCertificationProcessActivity process = pickCardPhoto(card("陈十三", "女", "110105194912310021"));
        // The refusal shows only as this toast, so the wait is on its text, and the lookup below
        // finds nothing stored for the user.
        assertTrue(TestSession.await(() -> "身份证号码不正确，请重新上传".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(CertRoutes.of(TestSession.backend()).faceCards.get(user.username));

        CardPhotoCertificationFragment photoStep = (CardPhotoCertificationFragment) process.currentFragment;
        TestSession.click(photoStep.nextBt);
        // assertSame checks the fragment by identity, so it fails if next replaced the step, even
        // with a new instance of the same type.
        assertSame(photoStep, process.currentFragment);
    }
}
