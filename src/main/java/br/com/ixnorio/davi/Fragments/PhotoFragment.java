/*
 * Shows a swipeable full-screen gallery of the photos passed in as fragment arguments, opening at
 * the given index, with a floating menu to share, save or close. Sharing loads the current photo's
 * bitmap through Glide, writes it to a JPEG temp file in external storage and sends it through a
 * chooser with a FileProvider URI. Saving hands the image URL to the system DownloadManager. Every
 * temp file is recorded in tempFiles and deleted when the fragment is destroyed. The generated
 * subclass fills the arguments and views before init runs.
 */
package br.com.ixnorio.davi.Fragments;

import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.Models.ItemFoto;
import br.com.ixnorio.davi.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.photoview.PhotoView;

@EFragment(R.layout.fragment_photo)
public class PhotoFragment extends Fragment {
    /**
     * Index into fotoList of the first page shown; init passes it to setCurrentItem.
     */
    @FragmentArg
    Integer position;
    /**
     * Source for the pager: page count, each page's image and description, and the entry that
     * share and save act on.
     */
    @FragmentArg
    ArrayList<ItemFoto> fotoList;

    @ViewById
    ViewPager pager;
    @ViewById
    FloatingActionsMenu fabMenu;

    /**
     * Each share writes its own file, as the app it went to may still be reading an earlier one;
     * they are deleted when the viewer is destroyed.
     */
    final ArrayList<File> tempFiles = new ArrayList<>();
    @AfterViews
    public void init() {
        // A retained instance is not destroyed on configuration changes, so onDestroy, and with it
        // temp-file removal, runs only when the viewer really goes away.
        setRetainInstance(true);
        // The adapter must be set first, because the pager can select an item only when the
        // adapter supplies pages.
        pager.setAdapter(new PhotoAdapter());
        pager.setCurrentItem(position);

    }

    /**
     * Reached from the share callback when the bitmap is null or writing the file fails.
     */
    public void errorOnShare() {
        Toast.makeText(getActivity(),R.string.share_error,Toast.LENGTH_SHORT).show();
    }

    @Click(R.id.share)
    public void shareClicked() {
        // The photo and link are read at click time, so a swipe before the bitmap arrives still
        // shares the photo that was showing.
        final ItemFoto foto = fotoList.get(pager.getCurrentItem());
        final String link = foto.getLinkFacebook();
        // The load is asynchronous: onResourceReady runs later, while the collapse below runs at
        // once, before the chooser opens.
        Glide.with(this).load(foto.getImagemUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if(resource==null){
                    Log.e("Bitmap","nulo");
                    errorOnShare();
                }else{
                    Log.e("Bitmap","" + resource.getHeight()+" height");
                    try {
                        // createTempFile inserts a unique part between prefix and suffix, so
                        // repeated shares never overwrite each other's files.
                        File tempFile = File.createTempFile("kk_photo", ".jpg", Environment.getExternalStorageDirectory());
                        // The file is recorded before it is written, so it is deleted on destroy
                        // even if the write fails.
                        tempFiles.add(tempFile);
                        // JPEG at quality 100.
                        FileOutputStream fos = new FileOutputStream(tempFile); // write bitmap to a file
                        // The stream is closed even if compress or flush throws; the IOException
                        // still reaches the outer catch.
                        try {
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("image/jpeg");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fab_menu_share_subject));
                        // The text is a fixed prefix, the photo's link and a footer string
                        // resource.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Disponível em: " + link +getString(R.string.share_body_footer_GP));
                        // The authority is the package name plus ".fileprovider" and must match a
                        // provider whose paths cover the external storage root.
                        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", tempFile));
                        // Lets the chosen app read the content URI without holding a storage
                        // permission.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(sendIntent, getString(R.string.fab_menu_share_using)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorOnShare();
                    }
                }
            }
        });

        fabMenu.collapse();
    }

    @Click(R.id.save)
    public void saveClicked() {
        // Downloads straight from the image URL, separately from Glide's cache.
        ItemFoto foto = fotoList.get(pager.getCurrentItem());
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(foto.getImagemUrl());
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setTitle("Download");
        request.setDescription(getString(R.string.downloading_notification_text));
        request.setVisibleInDownloadsUi(true);
        // No destination is set, so DownloadManager stores the file in its default location.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);

        fabMenu.collapse();
    }

    @Click(R.id.close)
    public void closeClicked() {
        // Finishing the activity destroys this fragment, which starts temp-file removal.
        getActivity().finish();
    }

    public class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return fotoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh page view is inflated for every item and added to the container by hand
            // below, since no parent is given here.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_foto_big, null);

            LinearLayout gradientLayout = view.findViewById(R.id.gradient_foto);
            // An empty description hides the gradient band behind the caption.
            if (fotoList.get(position).getDescricao().isEmpty()) {
                gradientLayout.setVisibility(View.GONE);
            }

            final PhotoView photoView = view.findViewById(R.id.photo_big);
            // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
            // disk, so revisiting a page avoids refetching.
            Glide.with(PhotoFragment.this).load(fotoList.get(position).getImagemUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(photoView);
            ((TextView) view.findViewById(R.id.photo_big_descricao)).setText(fotoList.get(position).getDescricao());

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // The object is the page view itself, as returned by instantiateItem, which is also
            // why isViewFromObject compares by identity.
            viewGroup.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
    /**
     * The chooser returns as soon as an app is picked, while that app may still read the file, so
     * the files go only with the viewer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; the generated override runs the deletion off the main
        // thread.
        removeTemporaryPhotos();
    }
    @Background
    void removeTemporaryPhotos() {
        // The result of each delete is ignored and the list is not cleared.
        for (File fdelete : tempFiles) {
            fdelete.delete();
        }
    }
}
