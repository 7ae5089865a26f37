/*
 * Subclass of AgendaFragment that inflates fragment_agenda, binds listviewAgenda, loads two
 * strings and moves work between threads. onCreate registers this fragment on its own notifier;
 * onViewCreated fires it, and onViewChanged finds the list, routes item clicks to
 * listviewAgendaItemClicked and calls init. getList runs the parent's query on a background
 * executor, while setAgendaListview posts the parent's list update to the UI thread. builder
 * creates instances carrying the builder's arguments.
 */
package br.com.ixnorio.davi.Fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.ixnorio.davi.Models.ItemEvento;
import br.com.ixnorio.davi.R;

import com.parse.ParseObject;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgendaFragment_
    extends AgendaFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view of the current view lifecycle; it is null before onCreateView and after
     * onDestroyView, and lookups return null then.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise fragment_agenda is inflated
        // without attaching it, since the framework adds the fragment's view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_agenda, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references releases the destroyed view; listEventos and adapterAgenda
        // stay, so the next init reuses them.
        contentView_ = null;
        listviewAgenda = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity must be non-null here; a fragment reaches onCreate only after being
        // attached.
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        agendaAddEventoTitle = resources_.getString(R.string.agenda_add_evento_title);
        agendaAddEventoText = resources_.getString(R.string.agenda_add_evento_text);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super means listeners run once the view exists, so init runs on every
        // view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listviewAgenda = ((ListView) hasViews.internalFindViewById(R.id.listview_agenda));
        if (listviewAgenda!= null) {
            listviewAgenda.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
                    // The adapter holds ItemEvento entries, so the item at the clicked position is
                    // cast to one.
                    AgendaFragment_.this.listviewAgendaItemClicked(((ItemEvento) parent .getAdapter().getItem(position)));
                }

            }
            );
        }
        init();
    }

    @Override
    public void setAgendaListview(final List<ParseObject> parseObjects) {
        // Posts the parent's update with no delay, so the adapter is changed on the main thread as
        // Android views require, whatever thread delivers the Parse callback.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AgendaFragment_.super.setAgendaListview(parseObjects);
            }
        }, 0);
    }

    @Override
    public void getList() {
        // The parent's work runs on a background executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AgendaFragment_.super.getList();
                } catch (Throwable e) {
                    // Any throwable goes to the default uncaught-exception handler, so a failure
                    // surfaces as a thread crash instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AgendaFragment>
    {


        @Override
        public AgendaFragment build() {
            // Returns the subclass, so view binding and thread handling apply; args holds whatever
            // arguments were set on the builder.
            AgendaFragment_ fragment_ = new AgendaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
