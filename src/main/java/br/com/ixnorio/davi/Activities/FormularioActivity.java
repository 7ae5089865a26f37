/*
 * Contact form screen: it collects name, email, phone, address, message and an optional subject,
 * lets the user attach gallery images or camera photos, and emails everything through Mail using
 * SMTP credentials from string resources. The subclass FormularioActivity_ fills the views and
 * resource arrays before init runs. That subclass also hands request results to pickImgGaleria and
 * tookPhoto, runs enviarEmailBackground on a background thread and posts the progress and toast
 * calls back to the UI thread. Attached images collect in imgUriPaths, which enviarEmailBackground
 * walks to add attachments. The boolean resources form_assunto and form_imagem switch the subject
 * spinner and the photo section off.
 */
package br.com.ixnorio.davi.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import br.com.ixnorio.davi.R;
import br.com.ixnorio.davi.Utils.Constants;
import br.com.ixnorio.davi.Utils.Mail;
import br.com.ixnorio.davi.Utils.Utils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class FormularioActivity extends AppCompatActivity {

    String formularioActivityTitle;

    EditText formTel;
    EditText formNome, formEmail, formEndereco, formTexto;

    Spinner spinnerAssunto;

    /**
     * Filled from string arrays by FormularioActivity_.init_ before super.onCreate. btnFoto's
     * switch reads only indexes 0 and 1, so the first two opcoesFoto entries must be the gallery
     * and camera choices, in that order.
     */
    String[] opcoesAssunto, opcoesFoto, emailsContato;
    /**
     * Snapshots of the form taken by btnEnviarClicked; checkForm and enviarEmailBackground read
     * these fields rather than the views, and msg holds the composed email body.
     */
    String nome, endereco, tel, email, texto, assunto, msg;

    ProgressDialog progress;

    /**
     * Grows in step with imgUriPaths, one entry per attached image, but only the paths are handed
     * to Mail.
     */
    ArrayList<Uri> imgUri;

    ArrayList<String> imgUriPaths;

    /**
     * Folder for camera shots on shared external storage, computed once when the class loads;
     * btnTirarFoto creates it when a photo is taken.
     */
    static final private String tempFilePath = Environment.getExternalStorageDirectory() + File.separator + "Sample Artist App";
    /**
     * Path of the latest image. btnTirarFoto sets it to the new camera file before the camera
     * starts so that tookPhoto can find the file later, and pickImgGaleria overwrites it with the
     * resolved gallery path. FormularioActivity_ saves and restores it across recreation.
     */
    String pathPhoto;

    AlertDialog escolhaFoto;

    /**
     * Template view whose layout params each new thumbnail copies; llFotos is the container that
     * receives the thumbnails.
     */
    ImageView fotoModel;
    LinearLayout llFotos, layoutTirarFoto;

    /**
     * Called from FormularioActivity_.onViewChanged once the views are bound. The lists must exist
     * before any activity result adds to them, and spinnerAssunto and layoutTirarFoto must already
     * be found.
     */
    void init(){
        imgUri = new ArrayList<>();
        imgUriPaths = new ArrayList<>();

        initSpinnerAssunto();
        // With form_imagem false the whole photo section is hidden, so nothing can be attached and
        // imgUriPaths stays empty.
        if(!getResources().getBoolean(R.bool.form_imagem))
            layoutTirarFoto.setVisibility(View.GONE);

    }

    void initSpinnerAssunto(){
        // When form_assunto is false the spinner is hidden and gets no adapter; btnEnviarClicked
        // then uses the default subject string and does not read the spinner.
        if(!getResources().getBoolean(R.bool.form_assunto)){
            spinnerAssunto.setVisibility(View.GONE);
            return;
        }

        SpinnerAdapter adapter = new SpinnerAdapter(FormularioActivity.this, R.layout.item_spinner, opcoesAssunto);

        spinnerAssunto.setAdapter(adapter);
        spinnerAssunto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The literal "Assunto" entry is a placeholder. While it is selected, the
                // spinner's shown item (child 0) takes the hint color; any other choice takes the
                // normal text color. checkForm rejects the same literal.
                if(!opcoesAssunto[position].equals("Assunto")){
                    ((TextView) parent.getChildAt(0)).
                            setTextColor(getResources().getColor(R.color.contatoFormTextColor));
                } else {
                    ((TextView) parent.getChildAt(0)).
                            setTextColor(getResources().getColor(R.color.contatoFormHintColor));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Builds the list dialog from opcoesFoto: index 0 opens the gallery, index 1 the camera, and
     * any other index does nothing.
     */
    void btnFoto() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(opcoesFoto, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        btnAnexarFoto();
                        break;
                    case 1:
                        btnTirarFoto();
                        break;
                    default:
                        break;
                }
            }
        });
        escolhaFoto = builder.create();
        escolhaFoto.show();
    }

    void btnAnexarFoto(){
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.setType("image/*");
        // This request code is routed to pickImgGaleria by onActivityResult in FormularioActivity_.
        startActivityForResult(pickPhoto , Constants.COD_FOTO_GALERIA);

    }

    /**
     * The FileProvider authority is the package name plus .fileprovider; getUriForFile throws if
     * the file lies outside the paths that provider exposes.
     */
    void btnTirarFoto() {
        //Usamos para definir o nome do arquivo com o tempo atual (data/hora)
        Calendar calendar = Calendar.getInstance();

        //Cria o diretório definido em tempFilePath
        File fileTempDir = new File(tempFilePath);
        // mkdirs is a no-op when the folder already exists, so repeated shots reuse it.
        fileTempDir.mkdirs();

        //pathPhoto será a foto tirada pela câmera
        pathPhoto = tempFilePath + File.separator + "img_DE_" + calendar.getTimeInMillis() + ".jpg";

        //File a qual serão atribuidos os dados da foto, a ser tirada
        File imgFile = new File(pathPhoto);
        //Criando nova intencao que irá "perguntar" qual câmera (ou app) será utilizada.
        Intent cameraPhoto = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera app writes the full image to this file, so tookPhoto reads pathPhoto and not
        // the result Intent. Since Android 7 another app gets the file as a content Uri.
        cameraPhoto.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imgFile));
        // This request code is routed to tookPhoto.
        startActivityForResult(cameraPhoto, Constants.COD_FOTO_CAMERA);

    }

    /**
     * Copies every field first, since checkForm validates these copies. With form_assunto on, the
     * subject is the selected spinner text, which may still be the placeholder. Only a passing
     * form builds msg and starts sending; for example, an empty Nome stops at checkForm with one
     * toast and nothing is sent.
     */
    void btnEnviarClicked() {
        nome = formNome.getText().toString();
        email = formEmail.getText().toString();
        tel = formTel.getText().toString();
        endereco = formEndereco.getText().toString();
        texto = formTexto.getText().toString();

        if(getResources().getBoolean(R.bool.form_assunto)){
            assunto = spinnerAssunto.getSelectedItem().toString();
        } else {
            assunto = getString(R.string.form_default_assunto);
        }

        if (checkForm()) {
            // Contact lines come first, then a blank line and the free text; phone and address may
            // be empty because checkForm does not check them.
            msg = "Nome: " + nome + "\nEmail: " + email +
                    "\nTelefone: " + tel + "\nEndereço: " + endereco + "\n\n" + texto;

            enviarEmailBackground();
        }
    }

    /**
     * The FormularioActivity_ override runs this off the UI thread, which is why showProgress,
     * doneProgress and showToast are posted back to the UI thread there. Every path ends with
     * doneProgress and one toast: success when send returns true, failure when it returns false or
     * throws.
     */
    void enviarEmailBackground(){
        showProgress();

        Mail m = new Mail(getString(R.string.email_envio_smtp), getString(R.string.senha_envio_smtp));

        m.setTo(emailsContato); // Emails para os quais o email será enviado.
        m.setBody(msg);
        m.setSubject(assunto);
        // The From address is the one typed in the form, while the SMTP login uses the resource
        // credentials.
        m.setFrom(email);
        for (String img : imgUriPaths) {
            // A failing attachment is logged and skipped, so the email still goes out with the
            // remaining images.
            try {
                m.addAttachment(img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (m.send()) {
                doneProgress();
                showToast(R.string.msg_email_enviado);
            } else {
                doneProgress();
                showToast(R.string.msg_email_n_enviado);
            }
        } catch (Exception e) {
            doneProgress();
            showToast(R.string.msg_email_n_enviado);
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new dialog and replaces progress; doneProgress dismisses only the
     * current one, so each show must be paired with one dismiss.
     */
    void showProgress(){
        progress = new ProgressDialog(this);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setMessage(getString(R.string.msg_enviando));
        progress.show();
    }
    void doneProgress(){
        progress.dismiss();
    }
    void showToast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    void showToast(int res){
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: connectivity,
     * Nome, Email present, Email shape, subject, then Texto.
     */
    boolean checkForm() {
        // Checando se o usuário está conectado à internet
        ConnectivityManager cm = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no connection at all, so both cases count as offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (!isConnected) {
            //Primeiro a checagem da Conexão.
            showToast(getResources().getString(R.string.msg_connect_fail));
            return false;
        } else if(nome.isEmpty()) {
            //Checagem do campo Nome.
            showToast(getResources().getString(R.string.msg_nome_vazio));
            return false;
        } else if(email.isEmpty()) {
            //Checagem do campo Email.
            showToast(getResources().getString(R.string.msg_email_vazio));
            return false;
        } else if (!email.matches(".+@.+")){
            //Verificando se o email está em um formato "xx@xx"
            showToast(getResources().getString(R.string.msg_email_invalido));
            return false;
        } else if (getResources().getBoolean(R.bool.form_assunto) && assunto.equals("Assunto")){
            //Checagem do campo Assunto.
            showToast(R.string.msg_assunto_vazio);
            return false;
        } else if(texto.isEmpty()) {
            //Verificando o campo Texto.
            showToast(getResources().getString(R.string.msg_texto_vazio));
            return false;
        }
        return true;//Se nada der errado, retorne true.
    }

    //Metodo principal para pegar img do aparelho
    void pickImgGaleria(int resultCode, Intent data) {
        // Cancelled picks or a null Intent add nothing. The path from Utils.getRealPathFromURI
        // goes to imgUriPaths for Mail, while Glide loads the thumbnail straight from the content
        // Uri.
        if (resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            pathPhoto = Utils.getRealPathFromURI(this, selectedImage);

            imgUri.add(selectedImage);
            imgUriPaths.add(pathPhoto);

            ImageView iv = new ImageView(getBaseContext());
            iv.setAdjustViewBounds(true);
            iv.setPadding(2, 2, 2, 2);
            // Copying fotoModel's layout params gives each thumbnail the template's size inside
            // llFotos.
            iv.setLayoutParams(fotoModel.getLayoutParams());
            iv.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(selectedImage).asBitmap().fitCenter()
                    .into(iv);
            llFotos.addView(iv);
        }
    }

    /**
     * Relies on pathPhoto still naming the file that was handed to the camera, because the result
     * Intent is not read; when the result is not RESULT_OK, nothing is added.
     */
    void tookPhoto(int resultCode) {
        if (resultCode == RESULT_OK) {
            //Pede ao scanner de mídia para indexar a foto tirada
            sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(pathPhoto))
                    )
            );

            ImageView iv = new ImageView(getBaseContext());
            iv.setAdjustViewBounds(true);
            iv.setPadding(2, 2, 2, 2);
            iv.setLayoutParams(fotoModel.getLayoutParams());
            iv.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .load(pathPhoto).asBitmap().fitCenter()
                    .into(iv);

            // Here the stored Uri is a file Uri built from the path, unlike the content Uri that
            // pickImgGaleria stores.
            imgUri.add(Uri.fromFile(new File(pathPhoto)));
            imgUriPaths.add(pathPhoto);
            llFotos.addView(iv);
        }
    }


    /**
     * The closed spinner uses the plain ArrayAdapter view from item_spinner. Drop-down rows reuse
     * or inflate item_spinner themselves and show black text with padding 10 on every side. The
     * constructor copies the options into opcoes so getDropDownView can read them by position.
     */
    public class SpinnerAdapter extends ArrayAdapter<String> {
        Context context;
        ArrayList<String> opcoes = new ArrayList<String>();
        public SpinnerAdapter(Context context,int textViewResourceId,String[] objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            for (int i = 0; i < objects.length; ++i) {
                opcoes.add(objects[i]);
            }
        }
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            if(convertView==null){
                LayoutInflater layoutInflator = getLayoutInflater();
                convertView = layoutInflator.inflate(R.layout.item_spinner, parent, false);
            }
            String item = opcoes.get(position);
            if(item!=null) {
                // The cast requires item_spinner's root view to be a TextView.
                TextView txtView = (TextView) convertView;

                txtView.setText(item);
                txtView.setTextColor(getResources().getColor(R.color.black));
                txtView.setPadding(10, 10, 10, 10);

            }
            return convertView;
        }
    }
}
