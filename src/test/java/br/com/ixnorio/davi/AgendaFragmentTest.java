/*
 * Tests the agenda page of the main screen against seeded events: openAgenda builds MainActivity_,
 * moves the pager to the agenda page and waits until its list has rows. One test checks the order
 * of the listed titles and the day shown in the first row; the other opens events' bottom sheets
 * through chooseOn and checks the share, add-to-calendar and visit-site Intents, plus the toast
 * shown when an event has no link. Both event and chooseOn read the live adapter, so the objects
 * compared are the ones the list shows.
 */
package br.com.ixnorio.davi;

import android.app.Dialog;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.MenuItem;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import br.com.ixnorio.davi.Activities.MainActivity_;
import br.com.ixnorio.davi.Models.ItemEvento;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Against the Parse Server that stubs/servers.sh starts and seeds. */
@RunWith(RobolectricTestRunner.class)
public class AgendaFragmentTest {

    private MainActivity_ activity;
    private ListView list;

    @Before
    public void openAgenda() throws Exception {
        // setup drives the activity through create, start and resume, so the pager can be found
        // right away; page 3 is the one that holds the agenda list.
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        Wait.until("the events", () -> {
            // Looked up on each check, as the agenda page's views may exist only after the page
            // has been created.
            list = activity.findViewById(R.id.listview_agenda);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
    }

    @Test
    public void listsUpcomingEventsByStartThenEnd() throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((ItemEvento) list.getAdapter().getItem(i)).getTitulo());
        }
        // The expected order is the one the test name states: by start time, then by end time.
        assertEquals(Arrays.asList("Show de Lançamento", "Noite de Adoração", "Festival de Música Sacra",
                "Encontro de Jovens"), titles);

        ItemEvento first = (ItemEvento) list.getAdapter().getItem(0);
        Calendar start = Calendar.getInstance();
        start.setTime(first.getDataInicio());
        // getView with a null convertView inflates a fresh row, so the day text is checked as the
        // adapter renders it, for example a start on the 7th must show "7".
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.date_day);
        assertEquals(String.valueOf(start.get(Calendar.DAY_OF_MONTH)), row.getText().toString());
    }

    @Test
    public void bottomSheetSharesAddsToCalendarAndVisitsTheSite() throws Exception {
        ItemEvento withLink = event("Noite de Adoração");
        ItemEvento withoutLink = event("Festival de Música Sacra");

        // Sharing starts a chooser, so the actual text Intent is read from its EXTRA_INTENT.
        Intent share = chooseOn(withLink, R.id.bottom_sheet_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                String.format(activity.getString(R.string.agenda_share_body_if_has_link), withLink.getLinkEvento())));
        share = chooseOn(withoutLink, R.id.bottom_sheet_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(withoutLink.getTitulo()));
        // An event without a link must not get the link sentence, so no URL appears in its text.
        assertFalse(share.getStringExtra(Intent.EXTRA_TEXT).contains("http"));

        Intent calendar = chooseOn(withoutLink, R.id.bottom_sheet_add_to_calendar);
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(withoutLink.getTitulo(), calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(withoutLink.getEndereco(), calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(withoutLink.getDataInicio().getTime(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(withoutLink.getDataFim().getTime(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        // With a link, visiting the site opens an Intent whose data is exactly that link.
        assertEquals(withLink.getLinkEvento(), chooseOn(withLink, R.id.bottom_sheet_visit_site).getDataString());
        // Without a link nothing starts, and the latest toast must explain why.
        assertEquals(null, chooseOn(withoutLink, R.id.bottom_sheet_visit_site));
        assertEquals(activity.getString(R.string.url_not_available), ShadowToast.getTextOfLatestToast());
    }

    private ItemEvento event(String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ItemEvento) list.getAdapter().getItem(i)).getTitulo().equals(title)) {
                return (ItemEvento) list.getAdapter().getItem(i);
            }
        }
        // Fails with the title as message when the seeded event is not listed.
        throw new AssertionError(title);
    }

    /** Taps the event's row, then the sheet's item; gives the activity that this started. */
    private Intent chooseOn(ItemEvento evento, int itemId) throws Exception {
        int row = 0;
        // Matched by identity, which holds because event returns the adapter's own objects.
        while (list.getAdapter().getItem(row) != evento) {
            row++;
        }
        list.performItemClick(null, row, row);
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView items = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        // Three items are expected: share, add to calendar and visit site.
        Wait.until("the sheet's items", () -> items.getAdapter() != null && items.getAdapter().getCount() == 3);
        Adapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((MenuItem) adapter.getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, itemId);
            }
        }
        // Runs the work posted by the click before asking what was started.
        shadowOf(activity.getMainLooper()).idle();
        // getNextStartedActivity removes the Intent it returns, so each call sees only what this
        // choice started, and null when nothing did.
        return shadowOf(activity).getNextStartedActivity();
    }
}
