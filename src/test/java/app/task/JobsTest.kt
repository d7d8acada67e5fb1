/*
 * Robolectric tests that run app and library task runnables against real views, activities,
 * databases and a loopback HTTP server, then assert on the state left behind. The recorder
 * implements many listener interfaces and appends each callback to events, so a test can check the
 * order of calls through one list. serve queues HTTP replies and points AdConfig.url at the
 * server, and stopServer resets both after each test. idle advances the paused main looper, so
 * posted runnables run only at the points a test chooses.
 */
package app.task

import adconfig.AdConfig
import android.app.Activity
import android.app.WallpaperManager
import android.content.*
import android.net.Uri
import android.os.Looper
import android.view.*
import android.webkit.WebView
import android.widget.*
import android.window.*
import androidx.activity.*
import androidx.appcompat.widget.Toolbar
import androidx.core.util.Consumer
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.*
import androidx.lifecycle.*
import androidx.window.area.*
import androidx.window.layout.WindowLayoutInfo
import com.da.config.AdMobBean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.motion.MaterialBackOrchestrator
import com.ironsource.*
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.p_2
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.launcher.auto.wallpaper.*
import com.launcher.auto.wallpaper.featuredart.FeaturedArtSource
import com.launcher.auto.wallpaper.gallery.*
import com.launcher.auto.wallpaper.render.*
import com.launcher.auto.wallpaper.settings.AboutActivity
import com.launcher.auto.wallpaper.util.AnimatedMuzeiLogoFragment
import com.launcher.oreo.R
import com.launcher.sidebar.SidebarContainerView
import com.launcher.theme.store.MineThemeView
import com.liblauncher.launcherguide.BringToFrontActivity
import com.oreo.ad.billing.PrimeActivityNew
import com.oreo.launcher.Launcher
import com.oreo.launcher.graphics.PreviewSurfaceRenderer
import com.oreo.launcher.welcomeguide.*
import com.sun.net.httpserver.HttpServer
import com.weather.widget.WidgetWeatherActivity
import favorite.FavoriteStore
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.ref.WeakReference
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import androidx.window.extensions.core.util.function.Consumer as ExtensionConsumer

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val ctx: Context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = ctx.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE)
    /**
     * Port 0 lets the OS pick a free port; JUnit builds a new instance for each test, so each test
     * has its own server, started only by serve.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Replies are used in order: each request removes the first status and body pair.
     */
    private val responses = ArrayList<Pair<Int, String>>()
    private val events = ArrayList<Any?>()

    /**
     * Every callback that records adds exactly one item to events; the others do nothing or return
     * false.
     */
    private val recorder = object : kc.b, a7_2, l9, LevelPlayNativeAd.Listener, MenuProvider, WindowAreaPresentationSessionCallback,
        OnBackInvokedDispatcher {
        override fun onUIReady() { events.add("ready") }
        override fun a(ad: LevelPlayNativeAd) { events.add(ad) }
        override fun a(placement: Placement?) { events.add(placement!!.placement.name) }
        override fun onAdLoadFailed(ad: LevelPlayNativeAd, error: ErrorBuilder.Error) { events.add(error.message) }
        override fun onAdImpression(ad: LevelPlayNativeAd, adInfo: AdInfo) { events.add(adInfo) }
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) { events.add("menu") }
        override fun onMenuItemSelected(menuItem: MenuItem) = false
        override fun onSessionStarted(session: WindowAreaSessionPresenter) {}
        override fun onSessionEnded(t: Throwable?) { events.add(t!!::class) }
        override fun onContainerVisibilityChanged(isVisible: Boolean) {}
        override fun registerOnBackInvokedCallback(priority: Int, callback: OnBackInvokedCallback) { events.add(priority) }
        override fun unregisterOnBackInvokedCallback(callback: OnBackInvokedCallback) {}
    }

    /**
     * Runs main-looper tasks that fall due within millis; 0 runs only those already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    private fun <T : Fragment> show(fragment: T) = fragment.also {
        // commitNow attaches the fragment synchronously, and the idle after it runs whatever the
        // fragment posted while its view was being created.
        start(FragmentActivity::class.java).supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        idle()
    }

    private fun serve(vararg queued: Pair<Int, String>) {
        responses.addAll(queued)
        server.createContext("/") {
            val (status, body) = responses.removeAt(0)
            // The length is counted in chars, which matches the byte count for these ASCII bodies.
            it.sendResponseHeaders(status, body.length.toLong())
            it.responseBody.use { out -> out.write(body.toByteArray()) }
        }
        server.start()
        // AdConfig is a process-wide object, so the URL set here stays in place until stopServer
        // clears it.
        AdConfig.url = "http://127.0.0.1:${server.address.port}/"
    }

    /**
     * Runs after each test and clears the URL, so no test inherits another test's server.
     */
    @After
    fun stopServer() {
        AdConfig.url = null
        server.stop(0)
    }

    /**
     * Drives the ad SDK steps through the recorder, then checks a WebView bridge, a process
     * lifecycle observer and steps on views under a TestSuiteActivity.
     */
    @Test
    fun adSdkJobs() {
        IndexedTaskRunnable(recorder, 0).run()
        UiTaskRunnable(recorder, 0).run()
        val failing = LevelPlayNativeAd("home").apply { c = recorder }
        ObjectTaskRunnable(failing, 6).run()
        val loading = LevelPlayNativeAd("home")
        // nativeAdApi is set to the recorder only for the two runs on loading and is reset to null
        // afterwards, so no later code reaches the recorder through it.
        p_2.o().nativeAdApi = recorder
        ObjectTaskRunnable(loading, 6).run()
        ObjectTaskRunnable(loading, 6).run()
        p_2.o().nativeAdApi = null
        val info = AdInfo()
        PairTaskRunnable(4, failing, info).run()
        PairTaskRunnable(4, loading, "never cast").run()
        // Expected order: two ready marks, the failure message, the loading ad object, home twice,
        // then the AdInfo passed to the first pair run.
        assertEquals(listOf("ready", "ready", "Native Ad: init() has failed", loading, "home", "home", info), events)
        val bridge = kc(WebView(ctx))
        ObjectTaskRunnable(bridge, 0).run()
        PairTaskRunnable(0, bridge, "f()").run()
        assertEquals(listOf(true, "javascript:f()"), listOf(bridge.f, shadowOf(bridge.c).lastLoadedUrl))
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val observers = lifecycle.observerCount
        IndexedTaskRunnable(AdMobBean(), 21).run()
        // The step adds exactly one observer to the process lifecycle.
        assertEquals(observers + 1, lifecycle.observerCount)
        val activity = start(TestSuiteActivity::class.java)
        val host = FrameLayout(activity)
        val overlay = xb(WeakReference(activity), host, View(activity))
        PairTaskRunnable(1, overlay, activity).run()
        assertSame(activity.container, overlay.d.parent.parent)
        UiTaskRunnable(overlay, 1).run()
        assertEquals(listOf(0, null, null), listOf(host.childCount, host.parent, overlay.c))
        activity.container.addView(host)
        // With an empty WeakReference, the run must leave host where it is in the container.
        UiTaskRunnable(xb(WeakReference(null), host, host), 1).run()
        assertSame(activity.container, host.parent)
        IndexedTaskRunnable(activity, 19).run()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun menusAndCallbacksTold() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java)
            .apply { get().setTheme(android.R.style.Theme_Material) }.setup().get()
        activity.addMenuProvider(recorder)
        idle()
        IndexedTaskRunnable(activity, 1).run()
        idle()
        val toolbar = Toolbar(activity)
        toolbar.addMenuProvider(recorder)
        UiTaskRunnable(toolbar, 2).run()
        UiTaskRunnable(recorder, 4).run()
        IndexedTaskRunnable(Consumer<WindowLayoutInfo> { events.add(it.displayFeatures) }, 5).run()
        ObjectTaskRunnable(ExtensionConsumer<Int> { events.add(it) }, 2).run()
        val latch = CountDownLatch(1)
        PairTaskRunnable(3, Runnable { events.add(latch.count) }, latch).run()
        // Four menu creations come first. 1L is the latch count seen inside the Runnable and the
        // appended 0L is the count afterwards, so the Runnable runs before the latch is counted
        // down.
        assertEquals(List(4) { "menu" } + listOf(IllegalArgumentException::class, emptyList<Any>(), 0, 1L, 0L), events + latch.count)
        var computed = 0
        // The executor runs each refresh inline, so compute happens synchronously on the caller's
        // thread.
        val liveData = object : ComputableLiveData<Int>({ it.run() }) { override fun compute() = ++computed }
        liveData.liveData.observeForever {}
        IndexedTaskRunnable(liveData, 4).run()
        idle()
        // Becoming active through observeForever made the first compute, so a total of 2 means the
        // job caused exactly one more.
        assertEquals(2, computed)
    }

    @Test
    fun libraryViewsChangeState() {
        val activity = start(ComponentActivity::class.java)
        val dialog = ComponentDialog(activity).apply { show() }
        IndexedTaskRunnable(dialog, 2).run()
        val toolbar = Toolbar(activity)
        val bar = ContentLoadingProgressBar(activity)
        val edit = EditText(activity)
        toolbar.addView(bar)
        toolbar.addView(edit)
        activity.setContentView(toolbar)
        IndexedTaskRunnable(bar, 3).run()
        IndexedTaskRunnable(edit, 8).run()
        idle()
        // The dialog is dismissed, the bar hidden and the text field focused.
        assertEquals(listOf(false, View.GONE, true), listOf(dialog.isShowing, bar.visibility, edit.isFocused))
        UiTaskRunnable(bar, 3).run()
        // ContentLoadingProgressBar waits a minimum of 500 ms before showing, so the looper is
        // advanced that far.
        idle(500)
        assertEquals(View.VISIBLE, bar.visibility)
        // The action view is expanded first, so the toolbar step has an expanded item to change.
        val item = toolbar.menu.add("Search").setActionView(View(activity)).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        item.expandActionView()
        ObjectTaskRunnable(toolbar, 1).run()
        UiTaskRunnable(edit, 11).run()
        IndexedTaskRunnable(toolbar, 12).run()
        assertEquals(listOf(false, View.INVISIBLE, View.GONE), listOf(item.isActionViewExpanded, edit.visibility, toolbar.visibility))
        UiTaskRunnable(MaterialCheckBox(activity).apply { isChecked = true }, 6).run()
        val renderer = PreviewSurfaceRenderer(activity, activity.windowManager.defaultDisplay, null)
        IndexedTaskRunnable(renderer, 16).run()
        idle()
        assertNull(renderer.host.view)
        val view = View(ctx)
        object : FrameLayout(ctx) {
            // Makes the recorder the back dispatcher for any child, so callback registrations land
            // in events.
            override fun findOnBackInvokedDispatcherForChild(child: View, requester: View) = recorder
        }.addView(view)
        ObjectTaskRunnable(MaterialBackOrchestrator(BottomSheetBehavior<View>(), view), 3).run()
        // Exactly one registration is expected, at overlay priority; events was empty before it in
        // this test.
        assertEquals(listOf(OnBackInvokedDispatcher.PRIORITY_OVERLAY), events)
    }

    @Test
    fun start() {
        val app = ComponentName("mail", "mail.Inbox")
        shadowOf(ctx.packageManager).apply {
            addActivityIfNotPresent(app)
            addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val favorites = FavoriteStore(ctx).helper.writableDatabase
        // Rows are given as component and last access: an unparsable name at 5, an uninstalled
        // mail/.Old at 1 and the installed mail/.Inbox at 2.
        for ((component, lastAccess) in listOf("no component" to 5, "mail/.Old" to 1, "mail/.Inbox" to 2)) {
            favorites.execSQL("INSERT INTO favorite VALUES (null, ?, 'mail', 7, 3, ?)", arrayOf(component, lastAccess))
        }
        serve(200 to "{}")
        val controller = Robolectric.buildActivity(Launcher::class.java).setup()
        val launcher = controller.get()
        // The config may arrive after setup returns, so this polls up to 50 times at 100 ms, about
        // five seconds, before asserting.
        for (i in 1..50) if (!prefs.contains("config")) Thread.sleep(100)
        val apps = launcher.allAppsView
        val clock = launcher.sidebarView.clockView
        println("Clock: ${clock.text}\nRecent: ${apps.recentRow.text}\nAll apps: ${apps.appList.text}")
        // The recent row holds the installed Inbox activity's label, then mail, the package-name
        // fallback for the uninstalled and older mail/.Old, with two spaces between them.
        assertEquals(listOf("mail.Inbox  mail", "mail.Inbox", true, "{}"),
            listOf("${apps.recentRow.text}", "${apps.appList.text}", launcher.iconCache.icons.containsKey(app), prefs.getString("config", null)))
        // Each broadcast must refill the cleared clock; the check at the top of the next pass, and
        // the one after the loop, sees the result.
        for (action in listOf(Intent.ACTION_TIME_TICK, Intent.ACTION_DATE_CHANGED)) {
            assertTrue(clock.text.isNotEmpty())
            clock.text = ""
            ctx.sendBroadcast(Intent(action))
            idle()
        }
        assertTrue(clock.text.isNotEmpty())
        ctx.sendBroadcast(Intent(Intent.ACTION_WALLPAPER_CHANGED))
        idle()
        // A wallpaper change recreates the activity, so the controller now holds a new instance.
        assertNotSame(launcher, controller.get())
    }

    @Test
    fun configRefreshedAtMostEvery12Hours() {
        IndexedTaskRunnable(ctx, 22).run()
        // The body that is not JSON makes JSONObject throw in saveConfig, the 500 makes
        // HttpUtils.request throw IOException, and only the third reply is valid.
        serve(200 to "not json", 500 to "{}", 200 to "{}")
        IndexedTaskRunnable(ctx, 22).run()
        IndexedTaskRunnable(ctx, 22).run()
        // Neither failed attempt stores a config or a request time, and the first run had no URL
        // to reach at all.
        assertFalse(prefs.contains("config") || prefs.contains("last_req_times"))
        IndexedTaskRunnable(ctx, 22).run()
        IndexedTaskRunnable(ctx, 23).run()
        // All three replies are used, the valid body is saved and the request time is recorded.
        assertEquals(listOf(0, "{}", true), listOf(responses.size, prefs.getString("config", null), prefs.contains("last_req_times")))
    }

    @Test
    fun launcherScreensShown() {
        val sidebar = SidebarContainerView(ctx)
        val added = View(ctx)
        FrameLayout(ctx).addView(added)
        sidebar.addedView = added
        IndexedTaskRunnable(sidebar, 13).run()
        assertTrue(sidebar.clockView.text.isNotEmpty())
        assertEquals(listOf(null, null), listOf(added.parent, sidebar.addedView))
        val terms = LauncherLoadingTermsView(ctx)
        IndexedTaskRunnable(terms, 6).run()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(terms.progressBar.visibility, terms.termsView.visibility))
        // Created in reverse order to show that reload sorts by name.
        for (name in listOf("b", "a")) File(ctx.getDir("themes", Context.MODE_PRIVATE), name).createNewFile()
        val themes = MineThemeView(ctx)
        IndexedTaskRunnable(themes, 18).run()
        assertEquals(listOf("a", "b"), themes.children.map { "${(it as TextView).text}" }.toList())
        val swatches = show(WallpaperSelectFragment()).view as ViewGroup
        swatches.getChildAt(1).performClick()
        idle()
        // Clicking the second swatch selects it alone; idle runs the step posted by the click.
        assertEquals(listOf(false, true, false), swatches.children.map { it.isSelected }.toList())
        assertTrue(start(BringToFrontActivity::class.java).isFinishing)
        val list = start(PrimeActivityNew::class.java).getBinding().recyclerView
        assertEquals(ctx.resources.getStringArray(R.array.prime_features).size, list.childCount)
        PairTaskRunnable(2, list, arrayListOf(1, 2)).run()
        list.requestLayout()
        idle()
        // Expected bottom gaps are 8 and 0: a single gap between the two rows, at density 1.
        assertEquals(listOf(8, 0), list.children.map { list.layoutManager!!.getBottomDecorationHeight(it) }.toList())
        UiTaskRunnable(start(WidgetWeatherActivity::class.java), 15).run()
        assertTrue(ctx.getSharedPreferences("weather", Context.MODE_PRIVATE).getBoolean("auto_location", false))
    }

    @Test
    fun galleryPhotosShownAndDeleted() {
        val database = GalleryDatabase.getInstance(ctx)
        database.chosenPhotoDao().deleteAll()
        val activity = start(GallerySettingsActivity::class.java)
        // With no photos, the overlay ends invisible and the picking hint visible.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(activity.overlayView.visibility, activity.hintView.visibility))
        assertEquals(View.VISIBLE, show(ArtDetailFragment()).placeholderView.visibility)
        val photos = listOf("old.jpg", "new.jpg").map { File(ctx.filesDir, it) }
        for (photo in photos) {
            photo.createNewFile()
            // Inserted oldest first, so the newer file gets the higher _id and is listed first.
            database.writableDatabase.execSQL("INSERT INTO chosen_photos (uri) VALUES (?)", arrayOf(Uri.fromFile(photo)))
        }
        val fragment = show(ArtDetailFragment())
        assertEquals(listOf("new.jpg", View.GONE), listOf("${fragment.titleView.text}", fragment.placeholderView.visibility))
        IndexedTaskRunnable(activity, 10).run()
        // Both files and rows must be gone; these file-scheme URIs are the kind
        // ChosenPhotoDao.deleteChosenPhotos removes from disk.
        assertEquals(listOf(false, 0), listOf(photos.any { it.exists() }, database.chosenPhotoDao().getChosenPhotos().size))
    }

    @Test
    fun wallpaperJobs() {
        val engine = Robolectric.setupService(MuzeiWallpaperService::class.java).onCreateEngine()
        engine.onCommand(WallpaperManager.COMMAND_TAP, 0, 0, 0, null, false)
        idle()
        // After the tap's posted step has run, no blur is still pending on the handler.
        assertFalse(engine.handler.hasCallbacks(engine.blurRunnable))
        UiTaskRunnable(engine, 9).run()
        assertFalse(engine.renderer.blurred)
        idle(3000)
        UiTaskRunnable(engine.renderer, 12).run()
        // 0.1 is a single update step from 0 toward the target 1, since update moves at most 0.1
        // per call.
        assertEquals(listOf(true, 0.1f), listOf(engine.renderer.blurred, engine.renderer.blurAmount))
        engine.autoBlurDisabled = true
        UiTaskRunnable(engine, 9).run()
        // With auto blur disabled, the step leaves no blur pending.
        assertFalse(engine.handler.hasCallbacks(engine.blurRunnable))
        IndexedTaskRunnable(DemoRenderController(engine.renderer), 11).run()
        assertEquals(1f, engine.renderer.blurAmount)
        ObjectTaskRunnable(Robolectric.setupService(FeaturedArtSource::class.java), 7).run()
        assertEquals(ctx.getString(R.string.featuredart_source_error_no_artwork_to_share), ShadowToast.getTextOfLatestToast())
        val intro = show(IntroFragment()).contentView
        // The intro must end fully opaque, with a 500 ms animation on its view.
        assertEquals(listOf(1f, 500L), listOf(intro.alpha, intro.animate().duration))
        val about = start(AboutActivity::class.java)
        val logo = about.supportFragmentManager.findFragmentById(R.id.animated_logo_fragment) as AnimatedMuzeiLogoFragment
        assertEquals(1, logo.logoView.state)
        // The logo's start time must fall within the last five seconds, so it was set during this
        // run.
        assertTrue(System.currentTimeMillis() - logo.logoView.startTime < 5000)
    }
}
