/*
 * Lists upcoming events read from the Parse class "Evento" and offers share, add-to-calendar and
 * visit-site actions for each one. init attaches the adapter to listviewAgenda, then either reuses
 * listEventos, restored in onCreate from the saved state, or queries Parse. The query callback
 * turns the returned objects into ItemEvento entries and refills the adapter. listviewAgenda must
 * be bound before init runs.
 */
package br.com.ixnorio.davi.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import br.com.ixnorio.davi.Models.ItemEvento;
import br.com.ixnorio.davi.R;
import br.com.ixnorio.davi.Utils.Utils;

import com.cocosw.bottomsheet.BottomSheet;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AgendaFragment extends Fragment {

    /**
     * Bundle key under which listEventos is saved and restored across recreation.
     */
    private static final String list_key = "agenda_list";

    String agendaAddEventoText;

    String agendaAddEventoTitle;

    ListView listviewAgenda;

    protected QuickAdapter adapterAgenda;

    /**
     * Null means nothing has been loaded yet; init uses this to choose between querying and
     * reusing the list.
     */
    ArrayList<ItemEvento> listEventos = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore the saved list, if any
        if (savedInstanceState != null) {
            // onSaveInstanceState stores null when no list was loaded; this check leaves
            // listEventos null in that case, so init queries again.
            if (savedInstanceState.getSerializable(list_key) != null) {
                listEventos = (ArrayList<ItemEvento>) savedInstanceState.getSerializable(list_key);
            }
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save the fragment's state here
        outState.putSerializable(list_key,listEventos);//save the list
    }

    public void init(){
        // The adapter lives on the fragment, not on the view, so a recreated view gets the same
        // adapter and rows.
        if(adapterAgenda == null){
            setAdapter();
        }

        listviewAgenda.setAdapter(adapterAgenda);

        if(listEventos == null){
            getList();
        } else {
            populateAdapterWithList();
        }

    }

    public void setAdapter(){
        //setting adapter
        adapterAgenda = new QuickAdapter<ItemEvento>(getActivity(), R.layout.item_evento) {
            @Override
            protected void convert(BaseAdapterHelper helper, ItemEvento item) {
                // The month is the abbreviated name in the default locale, uppercased, and the day
                // is not zero-padded, so a start on the 5th shows "5".
                SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                Calendar cal = Calendar.getInstance();
                // An event with no start date throws here, because Calendar.setTime reads the time
                // of the date it is given.
                cal.setTime(item.getDataInicio());

                helper.setText(R.id.title, item.getTitulo())
                        .setText(R.id.local, item.getEndereco())
                        .setText(R.id.date_day, "" + cal.get(Calendar.DAY_OF_MONTH))
                        .setText(R.id.date_month, month_date.format(cal.getTime()).toUpperCase());
            }
        };
    }

    public void listviewAgendaItemClicked(final ItemEvento evento) {

        new BottomSheet.Builder(getActivity()).title(getString(R.string.bottom_sheet_title)).sheet(R.menu.sheet_novideo).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the id of the chosen menu item from sheet_novideo, matched against the
                // three item ids.
                if (which == R.id.bottom_sheet_share) {
                        // Full month name, two-digit day and four-digit year in the default
                        // locale.
                        SimpleDateFormat date_format = new SimpleDateFormat("MMMM dd, yyyy");

                        String shareTitle = getString(R.string.agenda_share_title);

                        // agenda_share_body must take three arguments in this order: title,
                        // address, formatted start date.
                        String shareActionText = String.format(getString(R.string.agenda_share_body),
                                evento.getTitulo(),
                                evento.getEndereco(),
                                date_format.format(evento.getDataInicio()));

                        if(evento.getLinkEvento()!=null && !evento.getLinkEvento().isEmpty()){
                            // The link sentence is appended only for a non-empty link, so events
                            // without one share the plain body.
                            shareActionText += String.format(getString(R.string.agenda_share_body_if_has_link),evento.getLinkEvento());
                        }

                        Utils.shareTextExcludingFacebook(getActivity(), shareTitle, shareActionText);
                } else if (which == R.id.bottom_sheet_add_to_calendar) {

                        // Passes both start and end dates, so the calendar entry spans the whole
                        // event.
                        Utils.calendarIntent(getActivity(), evento.getTitulo(), evento.getEndereco(),evento.getDataInicio(),evento.getDataFim());

                } else if (which == R.id.bottom_sheet_visit_site) {

                        //Call webview intent if link is available
                        if(evento.getLinkEvento() != null && !evento.getLinkEvento().isEmpty()) {
                            Utils.webIntent(getActivity(), evento.getLinkEvento());
                        } else {
                            Toast.makeText(getActivity(), R.string.url_not_available, Toast.LENGTH_SHORT).show();
                        }

                }

            }
        }).show();

    }

    public void getList(){

        ParseQuery<ParseObject> query = ParseQuery.getQuery("Evento");
        // Keeps events whose end is at or after today's midnight, so an event that ended earlier
        // today still shows; rows are sorted by start, then by end.
        query.whereGreaterThanOrEqualTo("dataFim", Utils.getDateAtMidnight(new Date()));
        query.addAscendingOrder("dataInicio");
        query.addAscendingOrder("dataFim");
        // With CACHE_THEN_NETWORK the callback can run twice, first with cached results and then
        // with network results, so setAgendaListview must cope with repeated calls.
        query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
        query.findInBackground(new FindCallback<ParseObject>() {
            public void done(List<ParseObject> parseObjects, ParseException e) {
                if (e == null) {
                    Log.d("evento", "Achou " + parseObjects.size() + " eventos");
                    setAgendaListview(parseObjects);
                } else {
                    // On failure the list keeps whatever it already showed.
                    Log.d("evento", "Error: " + e.getMessage());
                }
            }
        });

    }

    public void setAgendaListview(List<ParseObject> parseObjects){


        // A null or empty result leaves both listEventos and the adapter unchanged, so a list
        // shown earlier stays.
        if(parseObjects != null && !parseObjects.isEmpty()) {

            listEventos = ItemEvento.parseEventosFromParse(parseObjects);

            populateAdapterWithList();
        }
    }

    private void populateAdapterWithList(){
        // Clearing first makes a second delivery replace the rows instead of appending duplicates.
        adapterAgenda.clear();
        if(listEventos != null) {
            adapterAgenda.addAll(listEventos);
        }
    }



}
