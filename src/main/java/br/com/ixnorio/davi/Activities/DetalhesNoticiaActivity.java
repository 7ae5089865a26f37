package br.com.ixnorio.davi.Activities;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.ixnorio.davi.Models.ItemNoticia;
import br.com.ixnorio.davi.R;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;

/**
 * Shows one blog post: image, title, date and the post's HTML text. The post arrives as the
 * "noticia" extra, injected by DetalhesNoticiaActivity_ before init runs.
 */
public class DetalhesNoticiaActivity extends AppCompatActivity {

    /**
     * Set from the "noticia" extra before init runs; init reads it with no null check.
     */
    ItemNoticia noticia;

    ImageView img;
    TextView title, data, texto;

    void init() {
        setTitle(noticia.getTitulo());
        title.setText(noticia.getTitulo());
        // Same pattern as the news grid, so a post reads the same date in both screens.
        data.setText(new SimpleDateFormat("MMMM dd, yyyy").format(noticia.getData()));
        // fromHtml renders the post's markup as styled text instead of showing the raw tags.
        texto.setText(Html.fromHtml(noticia.getTexto()));
        Glide.with(this).load(noticia.getImagemUrl()).placeholder(R.drawable.ph_noticia).into(img);
    }
}
