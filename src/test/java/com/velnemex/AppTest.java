/*
 * Robolectric tests that drive the web screen, the launcher with its project index, and the table
 * view through clicks and callbacks. Index tests route OkHttp through a MockWebServer acting as
 * HTTP proxy, so requests to the route host reach the mock. Web tests start the web screen from
 * the Intent that ToolsSkip builds. Dialog and toast results are read from shadows after idling
 * the main looper, where ToolsHttp and dialog listeners post their work.
 */
package com.velnemex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.*;
import android.widget.TextView;

import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.web.*;
import com.velnemex.funny.MainActivity;
import com.velnemex.index.*;
import com.velnemex.mine.activity.generalize.table.WannooTableView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;

import okhttp3.mockwebserver.*;

/** The jobs of ../shared/JOBS.md, each from its start. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Quotes are swapped after joining the strings to keep the literal readable. The reply has two
     * banners (detail link p-42 and a page on the route host), pro1 with filter f1 and item 11,
     * and pro2 with filter f2 and items 21 and 22.
     */
    private static final String INDEX = ("{'errno':0,'data':{'banner':[{'proj_type':'3','link_type':'1','link_url':'p-42'},"
            + "{'link_type':'2','link_url':'http://oem.mall.example/b'}],'pro1':{'filter':{'value':'f1'},'list':[{'id':'11'}]},"
            + "'pro2':{'filter':{'value':'f2'},'list':[{'id':'21'},{'id':'22'}]}}}").replace('\'', '"');

    private final MockWebServer server = new MockWebServer();
    private Activity activity;
    private WebView web;
    private RecyclerView list;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Takes the next Intent the current activity started, or null when there is none; each call
     * consumes one.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText() + "";
    }

    /* The web page screen */

    private WebViewClient open(String url, String xml, String shareUrl) {
        // A plain activity only captures the Intent from toWeb, so the web screen gets the same
        // extra as in the app.
        activity = Robolectric.setupActivity(Activity.class);
        ToolsSkip.toWeb(activity, new ExtraWeb(url, xml, "T", null == shareUrl ? null : new WannooShareExtra("S", shareUrl)));
        activity = Robolectric.buildActivity(WebActivity.class, next()).setup().get();
        // The test expects getView to give the platform WebView, whose shadow exposes the
        // installed clients and loaded data.
        web = (WebView) ((WebViewWannoo) activity.findViewById(R.id.wannoo_web_web)).getView();
        return shadowOf(web).getWebViewClient();
    }

    private String confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Running idle after the click lets anything the listener posted happen before the caller
        // checks next().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dialog).getMessage() + "";
    }

    @Test
    public void webOpensUrlOrHtmlWithTitle() {
        open("a.example", null, null).onPageFinished(web, "");
        assertEquals("http://a.example", text(activity.findViewById(R.id.wannoo_title_text)));
        open("oem.mall.example", null, null).onPageFinished(web, "");
        assertEquals("T", text(activity.findViewById(R.id.wannoo_title_text)));
        open(null, "<p>", "http://s");
        assertEquals("<p>", shadowOf(web).getLastLoadData().data);
        assertEquals("S", text(activity.findViewById(R.id.wannoo_title_text)));
    }

    @Test
    public void webBadDataClosesAfterHint() {
        // An empty url with null xml makes isXml null, which must end in a hint dialog and a
        // finishing screen.
        open("", null, null);
        assertEquals("数据出错啦！", confirm());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webShareGoesOut() {
        open("a", null, "http://s");
        activity.findViewById(R.id.wannoo_title_more).performClick();
        // The chooser wraps the send intent under EXTRA_INTENT, and the share URL is the sent
        // text.
        assertEquals("http://s", next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webLinksLeaveOpenScreensOrLoadInPlace() {
        WebViewClient client = open("a", null, null);
        // Non-http links ask first and then open ACTION_VIEW. Route-host links open another web
        // screen, and other http links return false so the view loads them in place.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:1"));
        assertEquals("即将离开wyc，打开其它应用", confirm());
        assertEquals("tel:1", next().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "http://oem.mall.example/p"));
        assertEquals(WebActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(client.shouldOverrideUrlLoading(web, "http://b/"));
    }

    @Test
    public void webDownloadAsksWithSize() {
        open("a", null, null);
        // 1536 bytes goes through ToolsCache as 1536 / 1024 = 1.5, so the prompt must show 1.50KB;
        // confirming opens the URL outside.
        shadowOf(web).getDownloadListener().onDownloadStart("http://d", "", "", "", 1536);
        assertTrue(confirm().contains("1.50KB"));
        assertEquals("http://d", next().getDataString());
    }

    @Test
    public void webFileChooserGetsPickedFileOrNull() {
        open("a", null, null);
        Uri[][] got = new Uri[1][];
        Uri file = Uri.parse("content://f");
        // Runs once with a picked file and once cancelled. Code 0 is RESULT_CANCELED, so
        // getWebUploadData gives null and the page gets null instead of an array.
        for (Uri picked : new Uri[]{file, null}) {
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> got[0] = value, null);
            shadowOf(activity).receiveResult(next(), null == picked ? 0 : Activity.RESULT_OK, new Intent().setData(picked));
            assertArrayEquals(null == picked ? null : new Uri[]{file}, got[0]);
        }
    }

    @Test
    public void webLoginFirstThenResultGoesToCaller() {
        // Share URL -1 is expected to require login first. Result 523, RESULT_LOGIN, must become
        // this screen's own result, and no share may start.
        open("a", null, "-1");
        activity.findViewById(R.id.wannoo_title_more).performClick();
        assertEquals("该功能需要登录后才能使用！", confirm());
        shadowOf(activity).receiveResult(next(), 523, null);
        assertEquals(523, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(next());
    }

    @Test
    public void webBackGoesBackInPageOrCloses() {
        open("a", null, null);
        // With history, back stays in the page; the title bar's first child must still close the
        // screen.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ((ViewGroup) activity.findViewById(R.id.wannoo_title_text).getParent()).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    /* The launcher and the project index */

    /** Starts the app, and waits until the index or an error shows. */
    private void start(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body).addHeader("Set-Cookie", "PHPSESSID=abc"));
        // The default ProxySelector that OkHttp uses reads these properties, so plain http
        // requests go to the mock server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", server.getPort() + "");
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.pro_recycler);
        // Polls up to 500 times every 10 ms, about five seconds, idling the main looper so posted
        // callbacks run. It stops once a toast or a list row appears.
        for (int i = 0; i < 500 && null == ShadowToast.getLatestToast() && 0 == list.getChildCount(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View row(int position) {
        // Throws if no holder is bound at that position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String next(String extra) {
        Intent intent = next();
        // A missing extra prints as "null", so an expected trailing space means an empty-string
        // extra.
        return intent.getComponent().getClassName() + " " + intent.getStringExtra(extra);
    }

    @Test
    public void launcherShowsIndex() throws Exception {
        start(INDEX);
        assertTrue(((MainActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof NewIndexFragment);
    }

    @Test
    public void indexLoadsBannerListsAndHeaders() throws Exception {
        start(INDEX);
        assertEquals("POST http://oem.mall.example/Api/Project/index HTTP/1.1", server.takeRequest().getRequestLine());
        // The five rows are three headers (banner, pro1, pro2) plus pro2's two items.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void indexErrorIsToldWithoutCrash() throws Exception {
        // errno 1 must show errstr as a toast. The second start runs against the shut-down server
        // and only needs some toast.
        start("{'errno':1,'errstr':'busy'}");
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        server.shutdown();
        ShadowToast.reset();
        start(INDEX);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void indexPullToRefreshLoadsAgainWithSession() throws Exception {
        start(INDEX);
        // SwipeRefreshLayout exposes no getter for its listener, so reflection reads the private
        // field to trigger a refresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe))).onRefresh();
        // The first request is the initial load; the refresh must send the cookie that the first
        // reply set.
        server.takeRequest();
        assertEquals("PHPSESSID=abc", server.takeRequest().getHeader("Cookie"));
    }

    @Test
    public void indexSearchOpensWithFilter() throws Exception {
        start(INDEX);
        // Search must send an empty filterType, while the pro1 header's more button and the pro2
        // header row send their section filters.
        activity.findViewById(R.id.project_search).performClick();
        assertEquals("com.rrg.mall.project.ActivityProjectSearch ", next("filterType"));
        row(1).findViewById(R.id.project_more).performClick();
        assertTrue(next("filterType").endsWith(" f1"));
        row(2).performClick();
        assertTrue(next("filterType").endsWith(" f2"));
    }

    @Test
    public void indexItemsOpenDetailByItemPosition() throws Exception {
        start(INDEX);
        // Row 4 is pro2's second item after three headers, hence id 22; the first item in pro1's
        // nested list gives 11.
        row(4).performClick();
        assertEquals("com.rrg.mall.project.ActivityDetail 22", next("id"));
        ((ViewGroup) row(1).findViewById(R.id.pro1_recycler)).getChildAt(0).performClick();
        assertTrue(next("id").endsWith(" 11"));
    }

    @Test
    public void indexBannerOpensDetailOrPageWithSession() throws Exception {
        start(INDEX);
        ((ViewGroup) row(0)).getChildAt(0).performClick();
        assertEquals("com.rrg.mall.project.ActivityDetail 42", next("id"));
        ((ViewGroup) row(0)).getChildAt(1).performClick();
        Robolectric.buildActivity(WebActivity.class, next()).setup();
        assertEquals("PHPSESSID=abc", CookieManager.getInstance().getCookie("http://oem.mall.example/b"));
    }

    /* The table control */

    private static ArrayList<ArrayList<String>> rows(String... rows) {
        // Each string becomes one row, split on commas; the first row is the header.
        ArrayList<ArrayList<String>> data = new ArrayList<>();
        for (String row : rows) {
            data.add(new ArrayList<>(Arrays.asList(row.split(","))));
        }
        return data;
    }

    private View cell(WannooTableView table, int list, int row) {
        RecyclerView recycler = table.findViewById(list);
        // Measuring and laying out at 1000 by 1000 makes the RecyclerView create children;
        // getChildAt gives null past the last one.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 1000);
        return recycler.getChildAt(row);
    }

    @Test
    public void tablePlacesHeaderRowTitlesAndCells() {
        WannooTableView table = new WannooTableView(Robolectric.setupActivity(Activity.class));
        // The header's first cell goes to the corner title and its other cells to the top list.
        // Each row's first cell goes to the left list and the rest to the center row, so child 1
        // of row 0 is "30".
        table.setData(rows("月份,人数,金额", "1月,3,30"));
        assertEquals("月份", text(table.findViewById(R.id.wannoo_table_title_name)));
        assertEquals("人数", text(cell(table, R.id.wannoo_table_top_recycler, 0)));
        assertEquals("1月", text(cell(table, R.id.wannoo_table_left_recycler, 0)));
        assertEquals("30", text(((ViewGroup) cell(table, R.id.wannoo_table_center_recycler, 0)).getChildAt(1)));

        // A header-only table must leave the left and center lists empty.
        table.setData(rows("季度,人数"));
        assertNull(cell(table, R.id.wannoo_table_left_recycler, 0));
        assertNull(cell(table, R.id.wannoo_table_center_recycler, 0));
    }
}
