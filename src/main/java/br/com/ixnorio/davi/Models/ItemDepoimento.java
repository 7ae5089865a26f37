/*
 * Holds one testimonial: a title, its text, the person's name, a reference line about that person
 * and a photo resource id. toView inflates the item_depoimento_new layout and copies each field
 * into its matching child view.
 */
package br.com.ixnorio.davi.Models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.ixnorio.davi.R;

public class ItemDepoimento {

    String titulo;
    String texto;
    String pessoa;
    String referenciaPessoa;
    /**
     * Drawable resource id that toView passes to setImageResource on depo_img.
     */
    int fotoRes;

    public ItemDepoimento(String titulo, String texto, String pessoa, String referenciaPessoa, int fotoRes) {
        this.titulo = titulo;
        this.texto = texto;
        this.pessoa = pessoa;
        this.referenciaPessoa = referenciaPessoa;
        this.fotoRes = fotoRes;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getTexto() {
        return texto;
    }

    public String getPessoa() {
        return pessoa;
    }

    public String getReferenciaPessoa() {
        return referenciaPessoa;
    }

    public int getFotoRes() {
        return fotoRes;
    }

    /**
     * Each call inflates a new view with no parent, so the root's XML layout params are not
     * applied until the caller attaches the view. Every findViewById cast assumes the layout holds
     * those ids with those widget types.
     */
    public View toView(Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.item_depoimento_new, null);

        ((TextView) view.findViewById(R.id.depo_title)).setText(titulo);
        ((TextView) view.findViewById(R.id.depo_text)).setText(texto);
        ((TextView) view.findViewById(R.id.depo_name)).setText(pessoa);
        ((TextView) view.findViewById(R.id.depo_ref)).setText(referenciaPessoa);
        ((ImageView) view.findViewById(R.id.depo_img)).setImageResource(fotoRes);

        return view;
    }
}
