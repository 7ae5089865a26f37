/*
 * Drives the contact form through Robolectric and checks the result at a local GreenMail SMTP
 * server. Each test fills the fields through send, clicks the send button, then polls the main
 * looper until the expected toast appears. setUp starts the server and points the mail.smtp system
 * properties at it before the activity is built, then registers the account named in the app's
 * string resources so the app's login is accepted. The tests cover a send with two photos, the
 * order of the form's checks, and a refused connection.
 */
package br.com.ixnorio.davi;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import br.com.ixnorio.davi.Activities.FormularioActivity_;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mails go to a GreenMail SMTP server in this process, on port 3026, with the app's account. */
@RunWith(RobolectricTestRunner.class)
public class FormularioActivityTest {

    private final GreenMail smtp = new GreenMail(new ServerSetup(3026, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
    private ActivityController<FormularioActivity_> controller;
    private FormularioActivity_ activity;

    @Before
    public void setUp() {
        // Started before the activity is built, so the server is listening before any send can
        // reach it.
        smtp.start();
        // System properties are JVM-wide and persist between tests in the same JVM, and each setUp
        // writes the same values again.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", "3026");
        // setup() runs create, start, resume and visible in order, so the views exist and the
        // clicks below reach their listeners.
        controller = Robolectric.buildActivity(FormularioActivity_.class).setup();
        activity = controller.get();
        // The user is added only after the activity exists, because the name and password come
        // from its resources.
        smtp.setUser(activity.getString(R.string.email_envio_smtp), activity.getString(R.string.senha_envio_smtp));
    }

    @After
    public void tearDown() {
        // JUnit makes a new instance, and with it a new server, for each test, and stopping the
        // server frees port 3026 for the next one.
        smtp.stop();
    }

    /**
     * Sets every field, using fixed phone and address values, and picks spinner position assunto.
     * Position 0 is rejected as an empty subject, and position 1 gives the subject "Shows". It
     * then clicks send and returns without waiting, so callers follow with toastSays or
     * Wait.until.
     */
    private void send(String nome, String email, int assunto, String texto) throws Exception {
        ((EditText) activity.findViewById(R.id.form_nome)).setText(nome);
        ((EditText) activity.findViewById(R.id.form_email)).setText(email);
        ((EditText) activity.findViewById(R.id.form_tel)).setText("62 3333-4444");
        ((EditText) activity.findViewById(R.id.form_endereco)).setText("Rua 1, Goiânia");
        ((EditText) activity.findViewById(R.id.form_texto)).setText(texto);
        ((Spinner) activity.findViewById(R.id.spinner_assunto)).setSelection(assunto);
        // Clears earlier toasts so that toastSays cannot match a toast with the same text left by
        // an earlier send.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_enviar).performClick();
    }

    /**
     * Polls until the latest toast shows exactly the text of the string resource message, and
     * fails after Wait's 20-second limit otherwise.
     */
    private void toastSays(int message) throws Exception {
        String expected = activity.getString(message);
        Wait.until(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Writes an 8 by 8 PNG filled with one colour, and try-with-resources closes out so the bytes
     * are written before anyone reads them back.
     */
    private static void writeImage(OutputStream out, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (out) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void filledFormWithPhotosMailsEachContact() throws Exception {
        activity.findViewById(R.id.btn_foto).performClick();
        // Item 1 of the chooser dialog starts the camera, and item 0, used further down, starts
        // the gallery pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera intent carries the Uri where the app expects the photo, and the content
        // scheme means it is served by a content provider rather than given as a file path.
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", shot.getScheme());
        // Plays the camera's part by writing a blue image to that Uri.
        writeImage(activity.getContentResolver().openOutputStream(shot), Color.BLUE);
        // The form's process goes while the camera app is in front; a new form gets its state.
        Bundle state = new Bundle();
        // Saves the state, then takes the activity all the way to destroyed, as the system does
        // when it kills a process in the background.
        controller.saveInstanceState(state).pause().stop().destroy();
        // The new activity is built from the saved bundle, so it must restore the pending photo
        // Uri from there, and receiveResult goes to this instance.
        activity = Robolectric.buildActivity(FormularioActivity_.class).create(state).start().postCreate(state).resume().visible().get();
        // The camera result carries no data intent, so the form can only find the photo through
        // the Uri it restored.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        activity.findViewById(R.id.btn_foto).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A temporary file outside the app's storage, returned as a file Uri in the data of the
        // pick result.
        File photo = File.createTempFile("foto", ".png");
        writeImage(new FileOutputStream(photo), Color.RED);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        LinearLayout fotos = activity.findViewById(R.id.ll_fotos);
        // The loop checks the children at indexes 1 and 2 as the two thumbnails and leaves index 0
        // unchecked.
        assertEquals(3, fotos.getChildCount());
        for (int i = 1; i < 3; i++) {
            ImageView thumbnail = (ImageView) fotos.getChildAt(i);
            // Each thumbnail must hold a decoded bitmap before the form is sent, so the test polls
            // until it does.
            Wait.until("thumbnail " + i, () -> thumbnail.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != null);
        }

        send("Maria", "maria@mail.example", 1, "Quero um show na minha cidade.");
        // The wait proves the progress dialog appeared while sending and before the success toast.
        Wait.until("the progress dialog", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        toastSays(R.string.msg_email_enviado);
        // Once sending ends the dialog is dismissed, and it is still the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        MimeMessage[] mails = smtp.getReceivedMessages();
        // GreenMail stores a copy of a message for each recipient, so two messages fit one mail
        // sent to the addresses in emails_contato, each listing all of them.
        assertEquals(2, mails.length);
        String[] to = activity.getResources().getStringArray(R.array.emails_contato);
        for (int i = 0; i < mails.length; i++) {
            // getAddressList joins the addresses with ", ", so splitting on that separator gives
            // them in order for comparison with the array.
            assertEquals(Arrays.asList(to), Arrays.asList(GreenMailUtil.getAddressList(mails[i].getAllRecipients()).split(", ")));
            assertEquals("Shows", mails[i].getSubject());
            // The sender is the address typed into the form, not the SMTP account.
            assertEquals("maria@mail.example", GreenMailUtil.getAddressList(mails[i].getFrom()));
            Multipart parts = (Multipart) mails[i].getContent();
            String body = GreenMailUtil.getBody(parts.getBodyPart(0));
            // The body starts with labelled lines separated by CRLF and ends with the typed text.
            assertTrue(body.startsWith("Nome: Maria\r\nEmail: maria@mail.example"));
            assertTrue(body.endsWith("Quero um show na minha cidade."));
            // Part 1 is the camera shot, named by the last segment of its Uri, and part 2 is the
            // picked file, so the attachments follow the order in which the photos were added.
            assertEquals(shot.getLastPathSegment(), parts.getBodyPart(1).getFileName());
            assertEquals(photo.getName(), parts.getBodyPart(2).getFileName());
        }
    }

    @Test
    public void checksStopAtTheFirstFault() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the connectivity check fails first, even though every field is
        // valid.
        shadowOf(cm).setActiveNetworkInfo(null);
        send("Maria", "maria@mail.example", 1, "Oi");
        toastSays(R.string.msg_connect_fail);
        // Puts back the saved network info so that the later sends reach the field checks.
        shadowOf(cm).setActiveNetworkInfo(network);

        // Each send breaks one field and keeps the others valid, so each toast names the check
        // that fired, in the order name, email, email format, subject, text.
        send("", "maria@mail.example", 1, "Oi");
        toastSays(R.string.msg_nome_vazio);
        send("Maria", "", 1, "Oi");
        toastSays(R.string.msg_email_vazio);
        // An address with no @ passes the empty check and fails the format check.
        send("Maria", "maria.mail.example", 1, "Oi");
        toastSays(R.string.msg_email_invalido);
        send("Maria", "maria@mail.example", 0, "Oi");
        toastSays(R.string.msg_assunto_vazio);
        send("Maria", "maria@mail.example", 1, "");
        toastSays(R.string.msg_texto_vazio);
        // None of the rejected sends reached the server.
        assertEquals(0, smtp.getReceivedMessages().length);
    }

    @Test
    public void refusedSendSaysSo() throws Exception {
        // With the server stopped the SMTP connection is refused, and the form must report this
        // through a toast.
        smtp.stop();
        send("Maria", "maria@mail.example", 1, "Oi");
        toastSays(R.string.msg_email_n_enviado);
    }
}
