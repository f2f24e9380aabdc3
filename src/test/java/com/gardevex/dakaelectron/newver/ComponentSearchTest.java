/*
 * Covers the component lookup screens against the stub parts server: paged search with history,
 * empty and failing results, part details with favouriting that survives going offline, datasheet
 * downloads, and the favourites list. The private helpers build on each other. cyj opens the
 * history screen from home, search types a keyword and follows the result screen, and open taps a
 * row and follows the details screen. await fails the test on timeout. backgroundDone waits only
 * on the serial AsyncTask queue and leaves main-looper messages untouched, which lets a test act
 * between the background work and its delivery.
 */
package com.gardevex.dakaelectron.newver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dakaelectron.R;
import com.example.dakaelectron.TestHost;
import com.gardevex.dakaelectron.newedition.PullDownView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** 查元件: search, details, datasheets and favourites, each from the home screen against the stub parts servers. */
@RunWith(RobolectricTestRunner.class)
public class ComponentSearchTest {
	@Before
	public void setUp() throws Exception {
		TestHost.setUp();
	}

	@Test
	public void searchListsPagesAndKeepsHistory() throws Exception {
		Activity_cyj history = cyj();
		// A fresh run starts with no saved keywords.
		assertEquals("查询记录是空的咩", text(history, R.id.cyj_no_tv));
		// "lm" is 2 chars, so only the toast appears and nothing is started.
		type(history, "lm").findViewById(R.id.new_activity_cyj_search).performClick();
		assertEquals("请输入至少3个搜索字符", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(history).getNextStartedActivity());

		ListView list = ((PullDownView) search(history, "lm3").findViewById(R.id.new_activity_cyj_ll_ret_pulldown)).getListView();
		// The first page holds 10 rows; rows() leaves out the paging footer.
		assertEquals(10, rows(list));
		assertEquals("LM317 3-Terminal Adjustable Positive Voltage Regulator", row(list, 0));
		// Positions 0 to 9 are rows, so position 10 is the footer that asks for the next page.
		list.getAdapter().getView(10, null, list).performClick(); // the footer at the list's end
		backgroundDone();
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1); // a resize's frame, before the rows are handed over
		// The 4 rows of the second page are appended to the first 10, giving 14, and the last one
		// is asserted.
		await(() -> rows(list) == 14);
		assertEquals("LM3914N-1 Dot/Bar Display Driver", row(list, 13));

		history = cyj();
		AdapterView<?> grid = history.findViewById(R.id.new_activity_cyj_gv_history);
		assertEquals(Arrays.asList("lm3", "清空记录"), Arrays.asList(grid.getItemAtPosition(0), grid.getItemAtPosition(1)));
		// Tapping a keyword starts the results screen with that keyword as the "keyword" extra.
		tap(grid, 0);
		assertEquals("lm3", shadowOf(history).getNextStartedActivity().getStringExtra("keyword"));
		// Position 1 is the clear cell, because only one keyword was saved. The empty text appears
		// at once and stays after reopening.
		tap(grid, 1);
		assertEquals("查询记录是空的咩", text(history, R.id.cyj_no_tv));
		assertEquals("查询记录是空的咩", text(cyj(), R.id.cyj_no_tv));
	}

	@Test
	public void searchReportsEmptyResultAndFailingServer() throws Exception {
		// "zzz" matches nothing: the screen text and the toast are worded differently.
		Activity_cyj results = search(cyj(), "zzz");
		assertEquals("结果为空", text(results, R.id.cyj_no_tv));
		assertEquals("没有找到相关结果", ShadowToast.getTextOfLatestToast());

		Activity_cyj history = cyj();
		String port = System.getProperty("http.proxyPort");
		// Same closed-port trick as in the circuit tests: requests through the proxy fail to
		// connect, and the finally restores the port.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			results = search(history, "ne555");
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals("请检查网络", text(results, R.id.cyj_no_tv));
		assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
		// Neither the empty search nor the failed one was saved to history.
		assertEquals("查询记录是空的咩", text(cyj(), R.id.cyj_no_tv));
	}

	@Test
	public void detailsShowThePartAndFavouriteIt() {
		ListView list = list(search(cyj(), "lm317"));
		Activity part = open(list, 0);
		// The details load asynchronously, so the test waits for a non-empty name before reading
		// the other fields.
		await(() -> !text(part, R.id.electronicname).isEmpty());
		assertEquals("LM317", text(part, R.id.new_activity_tv_title));
		assertEquals("Texas Instruments", text(part, R.id.manufacturer));
		assertEquals("3-Terminal Adjustable Positive Voltage Regulator", text(part, R.id.description));
		// The part's parameters are joined one per line, with no trailing newline.
		assertEquals("Output Voltage:1.25V to 37V\nOutput Current:1.5A\nDropout Voltage:2V\nLine Regulation:0.01%/V\n"
				+ "Packages:TO-220, TO-92, SOIC-8", text(part, R.id.detail));
		await(() -> shown(part, R.id.img1) && shown(part, R.id.img2) && shown(part, R.id.img3));

		TextView save = part.findViewById(R.id.functionButton);
		// The button label switches between 收藏 and 取消 on each click. Three clicks leave the part
		// favourited, as the offline checks below require.
		assertEquals("收藏", save.getText().toString());
		save.performClick();
		assertEquals("取消", save.getText().toString());
		save.performClick();
		assertEquals("收藏", save.getText().toString());
		save.performClick();

		// With no active network the app is offline. The favourited row still opens from local
		// data with its 取消 label, and there is no wait.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Activity stored = open(list, 0);
		assertEquals("LM317", text(stored, R.id.electronicname));
		assertEquals("取消", text(stored, R.id.functionButton));
		// Row 1 was never favourited, so offline it shows only the connection toast and an empty
		// name.
		Activity other = open(list, 1);
		await(() -> "网络连接失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(other, R.id.electronicname));
	}

	/** Every part that parts.tsv marks with a datasheet, the short records (2N3904, BC547B) among them. */
	@Test
	public void pdfDownloadsIntoExternalStorageAndOpens() throws Exception {
		// Clearing the server's download log means the final equality compares only this test's
		// downloads.
		TestHost.server.downRecords.clear();
		Activity_cyj history = cyj();
		List<String> recorded = new ArrayList<String>();
		for (String line : Files.readAllLines(new File(StubServer.DATA, "parts/parts.tsv").toPath(), StandardCharsets.UTF_8)) {
			// Tab-separated columns: p[0] is the part id used as the PDF name, p[2] is the name
			// searched for, and p[8] is "y" when a datasheet exists. The comment check runs before
			// p[8] is read, so short "#" lines are skipped without indexing past their end.
			String[] p = line.split("\t");
			if (line.startsWith("#") || !p[8].equals("y")) {
				continue;
			}
			ListView results = list(search(history, p[2]));
			int i = 0;
			// Search results can include other parts, so the scan moves to the row whose name
			// matches exactly.
			while (!text(results.getAdapter().getView(i, null, results), R.id.electronicname).equals(p[2])) {
				i++;
			}
			Activity part = open(results, i);
			await(() -> text(part, R.id.electronicname).equals(p[2]));
			part.findViewById(R.id.pdfButton).performClick();
			assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
			// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take
			// it on the next line.
			await(() -> shadowOf(part).peekNextStartedActivity() != null);
			Intent view = shadowOf(part).getNextStartedActivity();
			File pdf = new File(Environment.getExternalStorageDirectory(), "DAKAElectronicassistant/" + p[0] + ".pdf");
			// The part name serves as the assertion message, so a failure names the part.
			assertEquals(p[2], Intent.ACTION_VIEW, view.getAction());
			assertEquals("application/pdf", view.getType());
			assertEquals(Uri.fromFile(pdf), view.getData());
			// Over 1000 bytes shows that the body was written, not just an empty file created.
			assertTrue(pdf.length() > 1000);
			assertEquals("PDF文件下载完成", ShadowToast.getTextOfLatestToast());
			// Each download is expected in the server log as that fixed prefix, a slash and the
			// part id, in loop order.
			recorded.add("860000000000001/" + p[0]);
		}
		assertTrue(recorded.containsAll(Arrays.asList("860000000000001/10034", "860000000000001/10036")));
		// Equality also checks the order and that nothing extra was downloaded.
		assertEquals(recorded, TestHost.server.downRecords);

		Activity noPdf = open(list(search(history, "s8050")), 0);
		await(() -> text(noPdf, R.id.electronicname).equals("S8050"));
		noPdf.findViewById(R.id.pdfButton).performClick();
		// showedToast checks every toast shown so far, not only the latest.
		await(() -> ShadowToast.showedToast("本元件暂无PDF文件"));
	}

	@Test
	public void cancelledDownloadIsDroppedAndTheNextIsKept() throws Exception {
		Activity part = open(list(search(cyj(), "lm317")), 0);
		await(() -> text(part, R.id.electronicname).equals("LM317"));
		File pdf = new File(Environment.getExternalStorageDirectory(), "DAKAElectronicassistant/10001.pdf");
		part.findViewById(R.id.pdfButton).performClick();
		// Cancelling the progress dialog stops the download. backgroundDone and idle let the task
		// finish and deliver, so the checks below see its final state.
		ShadowDialog.getLatestDialog().cancel();
		backgroundDone();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(part).getNextStartedActivity());
		// The cancelled download leaves no file, and no viewer is opened.
		assertFalse(pdf.exists());
		// A second click downloads LM317's PDF (id 10001) again and opens it.
		part.findViewById(R.id.pdfButton).performClick();
		await(() -> shadowOf(part).peekNextStartedActivity() != null);
		assertEquals(Uri.fromFile(pdf), shadowOf(part).getNextStartedActivity().getData());
	}

	@Test
	public void favouritesListSearchDeleteAndOpen() {
		Activity_cyj history = cyj();
		// The title bar's setting button opens the favourites screen. It starts empty and shows
		// the empty-favourites text.
		Activity saved = TestHost.click(history, R.id.new_activity_title_setting);
		await(() -> shown(saved, R.id.new_activity_cyj_ll_nodata));
		assertEquals("收藏夹空空如也", text(saved, R.id.cyj_no_tv));

		ListView found = list(search(history, "lm35"));
		// Favourites rows 0 and 2 of the "lm35" results.
		for (int i : new int[] { 0, 2 }) {
			Activity part = open(found, i);
			await(() -> !text(part, R.id.electronicname).isEmpty());
			part.findViewById(R.id.functionButton).performClick();
		}
		Activity mine = TestHost.click(history, R.id.new_activity_title_setting);
		ListView list = mine.findViewById(R.id.new_activity_cyj_ll_ret_pulldown);
		await(() -> list.getAdapter() != null && list.getCount() == 2);
		// Inside favourites the same 3-char minimum applies. "xyz" gives the no-match toast, and
		// "35d" narrows the list to one row.
		type(mine, "35").findViewById(R.id.new_activity_cyj_search).performClick();
		assertEquals("请输入至少3个搜索字符", ShadowToast.getTextOfLatestToast());
		type(mine, "xyz").findViewById(R.id.new_activity_cyj_search).performClick();
		await(() -> "没有找到相关结果".equals(ShadowToast.getTextOfLatestToast()));
		type(mine, "35d").findViewById(R.id.new_activity_cyj_search).performClick();
		await(() -> list.getCount() == 1);
		assertEquals("LM35DZ", text(open(list, 0), R.id.electronicname)); // from the local database, no wait

		View delete = mine.findViewById(R.id.new_activity_cyj_ll_delete);
		// A long click on row 0 shows the delete bar, and canceldelete hides it again.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(View.VISIBLE, delete.getVisibility());
		mine.findViewById(R.id.new_activity_cyj_mysave_canceldelete).performClick();
		assertEquals(View.GONE, delete.getVisibility());
		// Each round deletes row 0. Only the count is asserted (1, then 0): after LM35DZ goes,
		// LM358N is listed even though the filter was "35d".
		for (String left : new String[] { "LM358N", null }) {
			list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
			mine.findViewById(R.id.delButton).performClick();
			assertEquals(left == null ? 0 : 1, list.getCount());
		}
		assertEquals("收藏夹空空如也", text(mine, R.id.cyj_no_tv));
	}

	/** Home → 查元件: the history screen once its history has loaded. */
	private static Activity_cyj cyj() {
		Activity_cyj a = (Activity_cyj) TestHost.click(TestHost.home(), R.id.new_activity_main_btn_cyj);
		// The history loads asynchronously; either the history grid or the no-data view appearing
		// means it has loaded.
		await(() -> shown(a, R.id.new_activity_cyj_ll_history) || shown(a, R.id.new_activity_cyj_ll_nodata));
		return a;
	}

	/** Searches the keyword from the history screen: the result screen once the server has answered. */
	private static Activity_cyj search(Activity_cyj history, String keyword) {
		Activity_cyj r = (Activity_cyj) TestHost.click(type(history, keyword), R.id.new_activity_cyj_search);
		// The results screen reuses the progress row id new_activity_cdl_ll_pro; it is hidden once
		// the server has answered.
		await(() -> !shown(r, R.id.new_activity_cdl_ll_pro));
		return r;
	}

	/** Taps a result: the details screen it opens. */
	private static Activity open(ListView list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		// The list's context is the results activity, so following it yields the details screen
		// that the tap started.
		return TestHost.follow((Activity) list.getContext());
	}

	private static ListView list(Activity results) {
		// The results list sits inside a PullDownView and is reached through getListView.
		return ((PullDownView) results.findViewById(R.id.new_activity_cyj_ll_ret_pulldown)).getListView();
	}

	private static int rows(ListView list) {
		// Leaves out the load-more footer. For example, 10 rows plus the footer give an adapter
		// count of 11 and a result of 10.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static String row(ListView list, int i) {
		View v = list.getAdapter().getView(i, null, list);
		// Joins the name and description with a space, as in "LM317 3-Terminal …".
		return text(v, R.id.electronicname) + " " + text(v, R.id.electronicdesc);
	}

	private static void tap(AdapterView<?> grid, int i) {
		grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
		// Idles the main looper so the work the tap posted runs before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Activity type(Activity a, String s) {
		((EditText) a.findViewById(R.id.new_activity_cyj_et)).setText(s);
		return a;
	}

	private static String text(Activity a, int id) {
		// Searches from the decor view so that the View overload serves both whole screens and
		// single list rows.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Waits until the AsyncTasks started so far have done their background work, without taking their messages. */
	private static void backgroundDone() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time in submission order, so countDown runs only
		// after every earlier task queued there has finished. Tasks on other executors are not
		// waited for.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	/** Lets background work run and the main looper take its messages until the condition holds (10 s at most). */
	private static void await(BooleanSupplier done) {
		// 400 rounds of 25 ms is the 10 s limit. An interrupt becomes an AssertionError because
		// callers do not declare InterruptedException.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Unlike CircuitSearchTest.waitFor, a timeout fails the test here.
		assertTrue(done.getAsBoolean());
	}
}
