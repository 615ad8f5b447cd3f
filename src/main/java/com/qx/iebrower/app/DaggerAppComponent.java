/*
 * Builds and holds the app's object graph from one AppModule, then hands those objects to Android
 * screens, fragments, views and helpers. Builder takes the module, and build() runs the
 * constructor, which calls initialize() once to create every provider and members injector in
 * dependency order. Providers wrapped in DoubleCheck cache their first result, so each inject call
 * and historyDatabase() share one instance per component for those types. Each inject overload
 * passes its target to a matching members injector, which fills the target's fields from the
 * shared providers.
 */
package com.qx.iebrower.app;

import android.app.Application;
import android.content.Context;

import com.qx.iebrower.activity.BookmarkActivity;
import com.qx.iebrower.activity.BookmarkActivity_MembersInjector;
import com.qx.iebrower.activity.BrowserActivity;
import com.qx.iebrower.activity.BrowserActivity_MembersInjector;
import com.qx.iebrower.activity.DownloadActivity;
import com.qx.iebrower.activity.DownloadActivity_MembersInjector;
import com.qx.iebrower.activity.LabelActivity;
import com.qx.iebrower.activity.LabelActivity_MembersInjector;
import com.qx.iebrower.activity.NormalSetActivity;
import com.qx.iebrower.activity.NormalSetActivity_MembersInjector;
import com.qx.iebrower.activity.PrivateSetActivity;
import com.qx.iebrower.activity.PrivateSetActivity_MembersInjector;
import com.qx.iebrower.activity.SetActivity;
import com.qx.iebrower.activity.SetActivity_MembersInjector;
import com.qx.iebrower.activity.TabsManager;
import com.qx.iebrower.activity.TabsManager_MembersInjector;
import com.qx.iebrower.activity.ThemableBrowserActivity;
import com.qx.iebrower.activity.ThemableBrowserActivity_MembersInjector;
import com.qx.iebrower.activity.ThemableSettingsActivity;
import com.qx.iebrower.activity.ThemableSettingsActivity_MembersInjector;
import com.qx.iebrower.adapter.SearchHintAdapter;
import com.qx.iebrower.adapter.SearchHintAdapter_MembersInjector;
import com.qx.iebrower.browser.BrowserPresenter;
import com.qx.iebrower.browser.BrowserPresenter_MembersInjector;
import com.qx.iebrower.constant.BookmarkPage;
import com.qx.iebrower.constant.BookmarkPage_MembersInjector;
import com.qx.iebrower.constant.HistoryPage;
import com.qx.iebrower.constant.HistoryPage_MembersInjector;
import com.qx.iebrower.constant.LabelPage;
import com.qx.iebrower.constant.LabelPage_MembersInjector;
import com.qx.iebrower.constant.StartPage;
import com.qx.iebrower.constant.StartPage_MembersInjector;
import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.database.history.HistoryDatabase;
import com.qx.iebrower.database.history.HistoryDatabase_Factory;
import com.qx.iebrower.dialog.LightningDialogBuilder;
import com.qx.iebrower.dialog.LightningDialogBuilder_Factory;
import com.qx.iebrower.dialog.LightningDialogBuilder_MembersInjector;
import com.qx.iebrower.download.LightningDownloadListener;
import com.qx.iebrower.download.LightningDownloadListener_MembersInjector;
import com.qx.iebrower.favicon.FaviconModel;
import com.qx.iebrower.favicon.FaviconModel_Factory;
import com.qx.iebrower.fragment.BookmarkSettingsFragment;
import com.qx.iebrower.fragment.BookmarkSettingsFragment_MembersInjector;
import com.qx.iebrower.fragment.DebugSettingsFragment;
import com.qx.iebrower.fragment.DebugSettingsFragment_MembersInjector;
import com.qx.iebrower.fragment.LightningPreferenceFragment;
import com.qx.iebrower.fragment.LightningPreferenceFragment_MembersInjector;
import com.qx.iebrower.fragment.PrivacySettingsFragment;
import com.qx.iebrower.fragment.PrivacySettingsFragment_MembersInjector;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.preference.PreferenceManager_Factory;
import com.qx.iebrower.search.SuggestionsAdapter;
import com.qx.iebrower.search.SuggestionsAdapter_MembersInjector;
import com.qx.iebrower.utils.AdBlock;
import com.qx.iebrower.utils.AdBlock_Factory;
import com.qx.iebrower.utils.ProxyUtils;
import com.qx.iebrower.utils.ProxyUtils_Factory;
import com.qx.iebrower.utils.ProxyUtils_MembersInjector;
import com.qx.iebrower.view.DownloadPopWin;
import com.qx.iebrower.view.DownloadPopWin_MembersInjector;
import com.qx.iebrower.view.LightningChromeClient;
import com.qx.iebrower.view.LightningChromeClient_MembersInjector;
import com.qx.iebrower.view.LightningView;
import com.qx.iebrower.view.LightningView_MembersInjector;
import com.qx.iebrower.view.LightningWebClient;
import com.qx.iebrower.view.LightningWebClient_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.i2p.android.ui.I2PAndroidHelper;

/**
 * Each field below is written once in initialize() and only read afterwards, so the inject methods
 * depend on the constructor having finished.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Not wrapped in DoubleCheck, so each get() goes back to the module factory instead of returning
   * a cached value.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached by DoubleCheck, so every target that asks for preferences gets the same
   * PreferenceManager from this component.
   */
  private Provider<PreferenceManager> preferenceManagerProvider;

  private Provider<BookmarkModel> provideBookmarkModeProvider;

  private Provider<LabelModel> provideLabelModelProvider;

  /**
   * Used in two places: as the field filler inside lightningDialogBuilderProvider and directly by
   * inject(LightningDialogBuilder), so both routes fill the same fields.
   */
  private MembersInjector<LightningDialogBuilder> lightningDialogBuilderMembersInjector;

  /**
   * Left uncached, so each get() asks LightningDialogBuilder_Factory again rather than reusing an
   * earlier builder.
   */
  private Provider<LightningDialogBuilder> lightningDialogBuilderProvider;

  /**
   * Cached, so ProxyUtils and anything else wired to this provider share one helper instance.
   */
  private Provider<I2PAndroidHelper> provideI2PAndroidHelperProvider;

  private MembersInjector<ProxyUtils> proxyUtilsMembersInjector;

  /**
   * Cached, so BrowserActivity, LightningView and LightningWebClient all receive the same
   * ProxyUtils from this component.
   */
  private Provider<ProxyUtils> proxyUtilsProvider;

  private MembersInjector<BrowserActivity> browserActivityMembersInjector;

  private MembersInjector<BookmarkSettingsFragment> bookmarkSettingsFragmentMembersInjector;

  private MembersInjector<LightningView> lightningViewMembersInjector;

  private MembersInjector<ThemableBrowserActivity> themableBrowserActivityMembersInjector;

  private MembersInjector<LightningPreferenceFragment> lightningPreferenceFragmentMembersInjector;

  private MembersInjector<BrowserApp> browserAppMembersInjector;

  /**
   * Uncached like provideContextProvider; each get() calls the module factory again.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<AdBlock> adBlockProvider;

  private MembersInjector<LightningWebClient> lightningWebClientMembersInjector;

  private MembersInjector<ThemableSettingsActivity> themableSettingsActivityMembersInjector;

  private MembersInjector<LightningDownloadListener> lightningDownloadListenerMembersInjector;

  private MembersInjector<PrivacySettingsFragment> privacySettingsFragmentMembersInjector;

  private MembersInjector<StartPage> startPageMembersInjector;

  private MembersInjector<HistoryPage> historyPageMembersInjector;

  private MembersInjector<BookmarkPage> bookmarkPageMembersInjector;

  private MembersInjector<BrowserPresenter> browserPresenterMembersInjector;

  private MembersInjector<TabsManager> tabsManagerMembersInjector;

  private MembersInjector<DebugSettingsFragment> debugSettingsFragmentMembersInjector;

  private MembersInjector<SuggestionsAdapter> suggestionsAdapterMembersInjector;

  private MembersInjector<SearchHintAdapter> searchHintAdapterMembersInjector;

  private Provider<FaviconModel> faviconModelProvider;

  private MembersInjector<LightningChromeClient> lightningChromeClientMembersInjector;

  private MembersInjector<BookmarkActivity> bookmarkActivityMembersInjector;

  private MembersInjector<LabelActivity> labelActivityMembersInjector;

  private MembersInjector<LabelPage> labelPageMembersInjector;

  private MembersInjector<NormalSetActivity> normalSetActivityMembersInjector;

  private MembersInjector<PrivateSetActivity> privateSetActivityMembersInjector;

  private MembersInjector<SetActivity> setActivityMembersInjector;

  private MembersInjector<DownloadPopWin> downloadPopWinMembersInjector;

  private MembersInjector<DownloadActivity> downloadActivityMembersInjector;

  /**
   * Assigned last in initialize() and read only by historyDatabase().
   */
  private Provider<HistoryDatabase> historyDatabaseProvider;

  /**
   * Private, so build() is the only way to get an instance, and it has already checked that the
   * module is set.
   */
  private DaggerAppComponent(Builder builder) {
    // Runs only when JVM assertions are enabled; without them a null builder fails on the first
    // field read inside initialize().
    assert builder != null;
    initialize(builder);
  }

  /**
   * A fresh Builder has no module, so appModule(...) must be called before build() or build()
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of the assignments matters: each create call reads a provider field at the moment it
   * runs, so a provider must be assigned before any line that passes it on. Moving, for example,
   * the preferenceManagerProvider assignment below BrowserActivity_MembersInjector.create would
   * hand that injector a null provider.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    // DoubleCheck wraps the factory so that the first get() builds the PreferenceManager from a
    // Context and every later get() returns that same object.
    this.preferenceManagerProvider =
        DoubleCheck.provider(PreferenceManager_Factory.create(provideContextProvider));
    // Both the bookmark and label models are cached here, so screens and adapters that share them
    // see one model each.
    this.provideBookmarkModeProvider =
        DoubleCheck.provider(AppModule_ProvideBookmarkModeFactory.create(builder.appModule));
    this.provideLabelModelProvider =
        DoubleCheck.provider(AppModule_ProvideLabelModelFactory.create(builder.appModule));
    // Takes three providers that must already be assigned above; this injector is then reused by
    // the factory on the next step.
    this.lightningDialogBuilderMembersInjector =
        LightningDialogBuilder_MembersInjector.create(
            provideBookmarkModeProvider, provideLabelModelProvider, preferenceManagerProvider);
    // The factory gets the members injector so the builders it creates arrive with their bookmark,
    // label and preference fields filled.
    this.lightningDialogBuilderProvider =
        LightningDialogBuilder_Factory.create(lightningDialogBuilderMembersInjector);
    // Cached before proxyUtilsMembersInjector, which needs it.
    this.provideI2PAndroidHelperProvider =
        DoubleCheck.provider(AppModule_ProvideI2PAndroidHelperFactory.create(builder.appModule));
    this.proxyUtilsMembersInjector =
        ProxyUtils_MembersInjector.create(preferenceManagerProvider, provideI2PAndroidHelperProvider);
    // ProxyUtils is built by its factory and filled by proxyUtilsMembersInjector, then cached, so
    // the fields are filled on the first get() and the same object is returned after that.
    this.proxyUtilsProvider =
        DoubleCheck.provider(ProxyUtils_Factory.create(proxyUtilsMembersInjector));
    // Combines cached providers with the uncached dialog builder provider, so the activity gets
    // shared models and preferences but whatever instance the dialog builder factory produces.
    this.browserActivityMembersInjector =
        BrowserActivity_MembersInjector.create(
            preferenceManagerProvider,
            provideBookmarkModeProvider,
            provideLabelModelProvider,
            lightningDialogBuilderProvider,
            proxyUtilsProvider);
    this.bookmarkSettingsFragmentMembersInjector =
        BookmarkSettingsFragment_MembersInjector.create(provideBookmarkModeProvider);
    this.lightningViewMembersInjector =
        LightningView_MembersInjector.create(
            preferenceManagerProvider, lightningDialogBuilderProvider, proxyUtilsProvider);
    this.themableBrowserActivityMembersInjector =
        ThemableBrowserActivity_MembersInjector.create(preferenceManagerProvider);
    this.lightningPreferenceFragmentMembersInjector =
        LightningPreferenceFragment_MembersInjector.create(preferenceManagerProvider);
    this.browserAppMembersInjector =
        BrowserApp_MembersInjector.create(preferenceManagerProvider, provideBookmarkModeProvider);
    // Assigned here, after the targets that do not need it, and before adBlockProvider and the
    // page and adapter injectors that take it.
    this.provideApplicationProvider =
        AppModule_ProvideApplicationFactory.create(builder.appModule);
    // AdBlock needs both the Application and preferences, so both providers must be assigned
    // first; the result is cached so LightningWebClient targets share it.
    this.adBlockProvider =
        DoubleCheck.provider(AdBlock_Factory.create(provideApplicationProvider, preferenceManagerProvider));
    this.lightningWebClientMembersInjector =
        LightningWebClient_MembersInjector.create(proxyUtilsProvider, adBlockProvider);
    this.themableSettingsActivityMembersInjector =
        ThemableSettingsActivity_MembersInjector.create(preferenceManagerProvider);
    this.lightningDownloadListenerMembersInjector =
        LightningDownloadListener_MembersInjector.create(preferenceManagerProvider);
    this.privacySettingsFragmentMembersInjector =
        PrivacySettingsFragment_MembersInjector.create(preferenceManagerProvider);
    this.startPageMembersInjector =
        StartPage_MembersInjector.create(provideApplicationProvider, preferenceManagerProvider);
    this.historyPageMembersInjector =
        HistoryPage_MembersInjector.create(provideApplicationProvider);
    this.bookmarkPageMembersInjector =
        BookmarkPage_MembersInjector.create(
            provideApplicationProvider, provideBookmarkModeProvider);
    this.browserPresenterMembersInjector =
        BrowserPresenter_MembersInjector.create(preferenceManagerProvider);
    this.tabsManagerMembersInjector =
        TabsManager_MembersInjector.create(preferenceManagerProvider, provideApplicationProvider);
    this.debugSettingsFragmentMembersInjector =
        DebugSettingsFragment_MembersInjector.create(preferenceManagerProvider);
    // The suggestions adapter and the search hint adapter below are wired with the same four
    // providers, so both read the same cached bookmark, label and preference objects.
    this.suggestionsAdapterMembersInjector =
        SuggestionsAdapter_MembersInjector.create(
            provideBookmarkModeProvider,
            provideLabelModelProvider,
            preferenceManagerProvider,
            provideApplicationProvider);
    this.searchHintAdapterMembersInjector =
        SearchHintAdapter_MembersInjector.create(
            provideBookmarkModeProvider,
            provideLabelModelProvider,
            preferenceManagerProvider,
            provideApplicationProvider);
    // Cached, so every LightningChromeClient filled by this component shares one FaviconModel.
    this.faviconModelProvider =
        DoubleCheck.provider(FaviconModel_Factory.create(provideApplicationProvider));
    this.lightningChromeClientMembersInjector =
        LightningChromeClient_MembersInjector.create(faviconModelProvider);
    this.bookmarkActivityMembersInjector =
        BookmarkActivity_MembersInjector.create(provideBookmarkModeProvider);
    this.labelActivityMembersInjector =
        LabelActivity_MembersInjector.create(provideLabelModelProvider);
    this.labelPageMembersInjector =
        LabelPage_MembersInjector.create(provideApplicationProvider, provideLabelModelProvider);
    this.normalSetActivityMembersInjector =
        NormalSetActivity_MembersInjector.create(preferenceManagerProvider);
    this.privateSetActivityMembersInjector =
        PrivateSetActivity_MembersInjector.create(preferenceManagerProvider);
    this.setActivityMembersInjector =
        SetActivity_MembersInjector.create(preferenceManagerProvider);
    this.downloadPopWinMembersInjector =
        DownloadPopWin_MembersInjector.create(preferenceManagerProvider);
    this.downloadActivityMembersInjector =
        DownloadActivity_MembersInjector.create(preferenceManagerProvider);
    // MembersInjectors.noOp() fills no fields, so the database gets only the Application passed to
    // its factory; DoubleCheck then keeps the first instance for later historyDatabase() calls.
    this.historyDatabaseProvider = DoubleCheck.provider(HistoryDatabase_Factory.create(MembersInjectors.<HistoryDatabase>noOp(), provideApplicationProvider));
  }

  /**
   * Each inject overload below only forwards to the injector built for that exact type, so calling
   * one before the constructor finishes, or with null, is not handled here.
   */
  @Override
  public void inject(BrowserActivity activity) {
    browserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookmarkSettingsFragment fragment) {
    bookmarkSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Uses the same injector as lightningDialogBuilderProvider, so a builder created elsewhere gets
   * the same fields as one made through the provider.
   */
  @Override
  public void inject(LightningDialogBuilder builder) {
    lightningDialogBuilderMembersInjector.injectMembers(builder);
  }

  @Override
  public void inject(LightningView lightningView) {
    lightningViewMembersInjector.injectMembers(lightningView);
  }

  @Override
  public void inject(ThemableBrowserActivity activity) {
    themableBrowserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LightningPreferenceFragment fragment) {
    lightningPreferenceFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The application object gets the cached preferences and bookmark model, the same instances
   * later given to activities and fragments.
   */
  @Override
  public void inject(BrowserApp app) {
    browserAppMembersInjector.injectMembers(app);
  }

  /**
   * Fills an existing ProxyUtils with the same injector used for the cached instance; the object
   * passed in is not the one proxyUtilsProvider returns.
   */
  @Override
  public void inject(ProxyUtils proxyUtils) {
    proxyUtilsMembersInjector.injectMembers(proxyUtils);
  }

  @Override
  public void inject(LightningWebClient webClient) {
    lightningWebClientMembersInjector.injectMembers(webClient);
  }

  @Override
  public void inject(ThemableSettingsActivity activity) {
    themableSettingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LightningDownloadListener listener) {
    lightningDownloadListenerMembersInjector.injectMembers(listener);
  }

  @Override
  public void inject(PrivacySettingsFragment fragment) {
    privacySettingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StartPage startPage) {
    startPageMembersInjector.injectMembers(startPage);
  }

  @Override
  public void inject(HistoryPage historyPage) {
    historyPageMembersInjector.injectMembers(historyPage);
  }

  @Override
  public void inject(BookmarkPage bookmarkPage) {
    bookmarkPageMembersInjector.injectMembers(bookmarkPage);
  }

  @Override
  public void inject(BrowserPresenter presenter) {
    browserPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(TabsManager manager) {
    tabsManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public void inject(DebugSettingsFragment fragment) {
    debugSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SuggestionsAdapter suggestionsAdapter) {
    suggestionsAdapterMembersInjector.injectMembers(suggestionsAdapter);
  }

  @Override
  public void inject(SearchHintAdapter searchHintAdapter) {
    searchHintAdapterMembersInjector.injectMembers(searchHintAdapter);
  }

  @Override
  public void inject(LightningChromeClient chromeClient) {
    lightningChromeClientMembersInjector.injectMembers(chromeClient);
  }

  @Override
  public void inject(BookmarkActivity bookmarkActivity) {
    bookmarkActivityMembersInjector.injectMembers(bookmarkActivity);
  }

  @Override
  public void inject(LabelActivity labelActivity) {
    labelActivityMembersInjector.injectMembers(labelActivity);
  }

  @Override
  public void inject(LabelPage labelPage) {
    labelPageMembersInjector.injectMembers(labelPage);
  }

  @Override
  public void inject(NormalSetActivity normalSetActivity) {
    normalSetActivityMembersInjector.injectMembers(normalSetActivity);
  }

  @Override
  public void inject(PrivateSetActivity privateSetActivity) {
    privateSetActivityMembersInjector.injectMembers(privateSetActivity);
  }

  @Override
  public void inject(SetActivity setActivity) {
    setActivityMembersInjector.injectMembers(setActivity);
  }

  @Override
  public void inject(DownloadPopWin downloadPopWin) {
    downloadPopWinMembersInjector.injectMembers(downloadPopWin);
  }

  @Override
  public void inject(DownloadActivity downloadActivity) {
    downloadActivityMembersInjector.injectMembers(downloadActivity);
  }

  /**
   * The first call builds the HistoryDatabase through its factory; each later call returns that
   * same cached object.
   */
  @Override
  public HistoryDatabase historyDatabase() {
    return historyDatabaseProvider.get();
  }

  /**
   * Collects the one module the component needs; a Builder can be reused, and each build() makes a
   * new component with its own caches.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Calls on one component share cached objects, while separate build() calls each create their
     * own cached instances.
     */
    public AppComponent build() {
      // Fails fast here so initialize() never reads a null module.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Returns this builder so the calls can be chained, as in builder().appModule(m).build().
     */
    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so a null module is
      // rejected here rather than in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
