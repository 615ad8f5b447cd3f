/*
 * Declares the single Dagger graph built from AppModule. The inject methods fill the @Inject
 * fields of the listed types, and historyDatabase hands out an instance directly. Because the
 * component is @Singleton, providers marked @Singleton in AppModule yield one object per
 * component, and BrowserApp builds only one component.
 */
package com.qx.iebrower.app;

import com.qx.iebrower.activity.BookmarkActivity;
import com.qx.iebrower.activity.BrowserActivity;
import com.qx.iebrower.activity.DownloadActivity;
import com.qx.iebrower.activity.LabelActivity;
import com.qx.iebrower.activity.NormalSetActivity;
import com.qx.iebrower.activity.PrivateSetActivity;
import com.qx.iebrower.activity.SetActivity;
import com.qx.iebrower.activity.TabsManager;
import com.qx.iebrower.activity.ThemableBrowserActivity;
import com.qx.iebrower.activity.ThemableSettingsActivity;
import com.qx.iebrower.adapter.SearchHintAdapter;
import com.qx.iebrower.browser.BrowserPresenter;
import com.qx.iebrower.constant.BookmarkPage;
import com.qx.iebrower.constant.HistoryPage;
import com.qx.iebrower.constant.LabelPage;
import com.qx.iebrower.constant.StartPage;
import com.qx.iebrower.database.history.HistoryDatabase;
import com.qx.iebrower.dialog.LightningDialogBuilder;
import com.qx.iebrower.download.LightningDownloadListener;
import com.qx.iebrower.fragment.BookmarkSettingsFragment;
import com.qx.iebrower.fragment.DebugSettingsFragment;
import com.qx.iebrower.fragment.LightningPreferenceFragment;
import com.qx.iebrower.fragment.PrivacySettingsFragment;
import com.qx.iebrower.search.SuggestionsAdapter;
import com.qx.iebrower.utils.ProxyUtils;
import com.qx.iebrower.view.DownloadPopWin;
import com.qx.iebrower.view.LightningChromeClient;
import com.qx.iebrower.view.LightningView;
import com.qx.iebrower.view.LightningWebClient;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * Dagger injects the members of the parameter's declared type and its supertypes, so a
     * subclass passed to a method that takes its parent gets only the parent's fields filled.
     */
    void inject(BrowserActivity activity);

    void inject(BookmarkSettingsFragment fragment);

    void inject(LightningDialogBuilder builder);

    void inject(LightningView lightningView);

    /**
     * ThemableBrowserActivity.onCreate passes itself to this overload, which fills mPreferences
     * but no field declared only in a subclass.
     */
    void inject(ThemableBrowserActivity activity);

    void inject(LightningPreferenceFragment fragment);

    void inject(BrowserApp app);

    void inject(ProxyUtils proxyUtils);

    void inject(LightningWebClient webClient);

    void inject(ThemableSettingsActivity activity);

    void inject(LightningDownloadListener listener);

    void inject(PrivacySettingsFragment fragment);

    void inject(StartPage startPage);

    void inject(HistoryPage historyPage);

    void inject(BookmarkPage bookmarkPage);

    void inject(BrowserPresenter presenter);

    /**
     * Called from TabsManager's constructor.
     */
    void inject(TabsManager manager);

    void inject(DebugSettingsFragment fragment);

    void inject(SuggestionsAdapter suggestionsAdapter);

    /**
     * Called from SearchHintAdapter's constructor.
     */
    void inject(SearchHintAdapter searchHintAdapter);

    void inject(LightningChromeClient chromeClient);

    void inject(BookmarkActivity bookmarkActivity);

    void inject(LabelActivity labelActivity);

    void inject(LabelPage labelPage);

    void inject(NormalSetActivity normalSetActivity);

    void inject(PrivateSetActivity privateSetActivity);

    void inject(SetActivity setActivity);

    void inject(DownloadPopWin downloadPopWin);

    void inject(DownloadActivity downloadActivity);

    /**
     * Provision method that returns the graph's HistoryDatabase to callers holding the component,
     * with no field needed to inject into.
     */
    HistoryDatabase historyDatabase();
}
