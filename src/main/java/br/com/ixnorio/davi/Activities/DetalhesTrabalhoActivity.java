package br.com.ixnorio.davi.Activities;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.ixnorio.davi.Models.ItemTrabalho;
import br.com.ixnorio.davi.R;

import com.bumptech.glide.Glide;

/**
 * Shows one work: image, name and description. The work arrives as the "trabalho" extra; the image
 * and the name carry the transition names the list rows use, so the shared-element transition
 * links them.
 */
public class DetalhesTrabalhoActivity extends AppCompatActivity {

    /**
     * Set from the "trabalho" extra before init runs; init reads it with no null check.
     */
    ItemTrabalho trabalho;

    ImageView img;
    TextView nome, descricao;

    void init() {
        setTitle(trabalho.getNome());
        nome.setText(trabalho.getNome());
        descricao.setText(trabalho.getDescricao());
        // asBitmap decodes one still bitmap, so an animated image shows only its first frame.
        Glide.with(this).load(trabalho.getUrlImg()).asBitmap().placeholder(R.drawable.ph_midia).into(img);
    }
}
