/*
 * Runs the browser's start screen and turns captured page markup into stored media records. start
 * hands the shared histories and mediaItems lists to their adapters, then requests the first media
 * page and version data over ApiClient. loadHistory rebuilds histories from fixed recommended
 * entries plus stored rows. captureVideos parses HTML into video Media held in medias, and
 * saveVideos later saves those with the chosen tags and starts DownloadService for each new
 * one. captureImages builds image Media from HTML and cached requests and sends them to the view;
 * siteUrl, set by setSiteUrl, is stamped on every Media built.
 */
package com.dradalor.browser.mvp.browser;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.database.DatabaseManager;
import app.browser.common.utils.date.DateFormatter;
import shared.core.base.common.util.PageSizeUtil;
import app.permission.PermissionManager;
import com.j256.ormlite.dao.Dao;
import com.dradalor.browser.R;
import com.dradalor.browser.mvp.bean.History;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.MediaCacheList;
import com.dradalor.browser.mvp.bean.MediaSize;
import com.dradalor.browser.mvp.bean.MediaTag;
import com.dradalor.browser.mvp.bean.Site;
import com.dradalor.browser.mvp.bean.Tag;
import com.dradalor.browser.support.download.DownloadService;
import com.dradalor.browser.support.utils.DeviceUtils;

import net.api.ApiClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SitePresenter implements MediaListContract.MediaListPresenter,
        HistoryAdapter.HistoryListener, MediaAdapter.MediaClickListener {
    /**
     * Stamped as the site URL on every Media this class builds; only setSiteUrl assigns it, so
     * it is null until that has been called.
     */
    String siteUrl;
    String pageTitle;
    MediaListContract.MediaListView view;
    /**
     * Shared by reference with historyAdapter, so it is always changed in place and never
     * reassigned, which keeps the adapter reading the same list.
     */
    List<History> histories = new ArrayList<>();
    /**
     * Shared with mediaAdapter; it may hold objects other than Media, which is why onMediaClick
     * checks each item's type.
     */
    List<Object> mediaItems = new ArrayList<>();
    HistoryAdapter historyAdapter;
    MediaAdapter mediaAdapter;
    /**
     * Starts at 1; onLoadMore asks for the page after this value.
     */
    int page = 1;
    /**
     * Videos from the most recent captureVideos; null before the first call, and saveVideos does
     * nothing without at least one entry.
     */
    List<Media> medias;

    /**
     * Registers with the view right away, so the view can call back into this presenter before
     * start runs.
     */
    public SitePresenter(MediaListContract.MediaListView view) {
        this.view = view;
        this.view.accept(this);
    }

    @Override
    public void saveVideos(List<String> tags) {
        // No capture yet, or the last capture found no video, so not-found is reported instead of
        // saving anything.
        if (medias == null || medias.isEmpty()) {
            view.showMessage(view.getActivity().getString(R.string.video_not_found));
            return;
        }
        if (tags == null || tags.isEmpty()) {
            Toast.makeText(view.getActivity(), R.string.tips_select_tag, Toast.LENGTH_SHORT).show();
            return;
        }
        // One unsaved Tag of type 0 per selected name, plus a comma-joined copy of the names for
        // the Media tags column.
        List<Tag> tagArrayList = new ArrayList<>();
        String tagString = joinTags(tags);
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                Tag tagEntity = new Tag();
                tagEntity.setName(tag);
                tagEntity.setType(0);
                tagArrayList.add(tagEntity);
            }
        }
        // Find-or-create each tag by name and type so that its id is known before MediaTag links
        // are written: a missing row is inserted with both timestamps, while an existing row lends
        // its id to the local entity. A SQLException skips only that tag, and its id then stays
        // unset for the links below.
        for (Tag tagEntity : tagArrayList) {
            try {
                Dao<Tag, Object> tagDao = DatabaseManager.getInstance().getDao(Tag.class);
                HashMap<String, Object> params = new HashMap<>();
                params.put("name", tagEntity.getName());
                params.put("type", tagEntity.getType());
                List<Tag> results = tagDao.queryForFieldValues(params);
                if (results == null || results.isEmpty()) {
                    tagEntity.setUpdated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                    tagEntity.setCreated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                    tagDao.create(tagEntity);
                } else {
                    tagEntity.setId(results.get(0).getId());
                    tagEntity.setUpdated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // The event report is sent for every captured video, including ones already stored. Only
        // after that does an existing Media with the same URL (the DAO id) skip storage and
        // download.
        for (Media media : medias) {
            String deviceId = DeviceUtils.getUniqueId(view.getActivity());
            ApiClient apiClient = ApiClient.getInstance();
            apiClient.reportEvent(media.getTitle(), media.getSite_url(), deviceId,
                    new BaseCallback(this));
            try {
                Dao<Media, Object> mediaStringDao = DatabaseManager.getInstance().getDao(Media.class);
                boolean exists = mediaStringDao.idExists(media.getUrl());
                if (exists) {
                    continue;
                }
                // New rows start with downloaded set to 0 and both timestamps set to now.
                media.setDownloaded(0);
                media.setCreated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                media.setUpdated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                media.setTags(tagString);
                mediaStringDao.createOrUpdate(media);
                for (Tag tagEntity : tagArrayList) {
                    MediaTag mediaTag = new MediaTag();
                    mediaTag.setTid(tagEntity.getId());
                    mediaTag.setUrl(media.getUrl());
                    mediaTag.setId(mediaTag.getTid() + "_" + mediaTag.getUrl());
                    mediaTag.setCreated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                    mediaTag.setUpdated_at(DateFormatter.format("yyyy-MM-dd HH:mm:ss"));
                    Dao<MediaTag, Object> mediatagDao = DatabaseManager.getInstance().
                            getDao(MediaTag.class);
                    mediatagDao.createOrUpdate(mediaTag);
                }
                // The download starts only after the Media and all its tag links are written. Any
                // exception in this block skips the download for this video and moves on to the
                // next.
                Intent intent = new Intent(view.getActivity(), DownloadService.class);
                intent.putExtra("video", media);
                view.getActivity().startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.openVideoTab();
    }

    @Override
    public void captureVideos(String html) {
        // Storage write permission comes first. Without it, permission is requested and this HTML
        // is dropped, so the caller has to send it again after the user grants it.
        if (!PermissionManager.hasPermission(view.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionManager.requestPermissions(view.getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        // Replaces any earlier capture, so saveVideos always works on the latest page.
        medias = new ArrayList<>();
        Document document = Jsoup.parse(html);
        ArrayList<Element> videos = document.getElementsByTag("video");
        ArrayList<Element> h1 = document.getElementsByTag("h1");
        // The title comes from the first h1, or else from the first title element; it stays empty
        // when neither has text.
        String title = "";
        if (h1 != null && h1.size() > 0) {
            title = h1.get(0).text();
        }
        if (TextUtils.isEmpty(title)) {
            ArrayList<Element> titles = document.getElementsByTag("title");
            if (titles != null && titles.size() > 0) {
                title = titles.get(0).text();
            }
        }
        if (!TextUtils.isEmpty(title)) {
            // Removes every character in this class from the title, so a/b#c becomes abc.
            String regEx = "[@#$<>\u300a\u300b*\uffe5&;~`'/]";
            Pattern pat = Pattern.compile(regEx);
            Matcher matcher = pat.matcher(title);
            title = matcher.replaceAll("");
        }
        if (videos != null && videos.size() > 0) {
            // Each video element yields at most one Media and is dropped when no address can be
            // resolved. Type 0 marks videos here, as opposed to type 1 for the images in
            // captureImages.
            for (Element video : videos) {
                String url = extractVideoUrl(video);
                String poster = video.attr("poster");
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                if (!url.startsWith("http")) {
                    continue;
                }
                Media media = new Media();
                media.setType(0);
                media.setUrl(url);
                media.setThumb(poster);
                media.setTitle(title);
                media.setOrigin(0);
                media.setSite_url(siteUrl);
                medias.add(media);
            }
        }
        // When no video is found, not-found is shown. Otherwise showTagsBox is called, and medias
        // stays ready for saveVideos.
        if (medias.isEmpty()) {
            view.showMessage(view.getActivity().getString(R.string.video_not_found));
        } else {
            view.showTagsBox();
        }
    }

    @Override
    public void loadHistory() {
        // The 20 most recently updated History rows; they are appended after the recommended
        // entries below.
        try {
            List<History> histories = DatabaseManager.getInstance().getDao(History.class).queryBuilder().
                    orderBy("updated_at", false).offset(0L).limit(20L).query();
            // Rebuilds the list in place. The order is the recommended media site first, then two
            // search pages ordered by locale, then the stored rows.
            this.histories.clear();
            History mediaSite = new History();
            // The current language code is appended, for example lang=en.
            mediaSite.setUrl("http://www.media-site.example?lang=" + Locale.getDefault().getLanguage());
            mediaSite.setTitle(view.getActivity().getString(R.string.media_web_title));
            mediaSite.setRecommend(true);
            this.histories.add(mediaSite);
            History baidu = new History();
            baidu.setUrl("http://m.baidu.com");
            baidu.setTitle(view.getActivity().getString(R.string.baidu_web_title));
            baidu.setRecommend(true);
            History google = new History();
            google.setUrl("http://www.google.com");
            google.setTitle(view.getActivity().getString(R.string.google_web_title));
            google.setRecommend(true);
            // A language code containing zh puts the Baidu page before Google; any other language
            // puts Google first.
            if (Locale.getDefault().getLanguage().contains("zh")) {
                this.histories.add(baidu);
                this.histories.add(google);
            } else {
                this.histories.add(google);
                this.histories.add(baidu);
            }
            // Rows with no URL, or with a URL on the recommended media site, are skipped so that
            // site is not listed twice. Stored rows are marked as not recommended.
            for (History history : histories) {
                if (TextUtils.isEmpty(history.getUrl()) || history.getUrl().
                        startsWith("http://www.media-site.example")) {
                    continue;
                }
                history.setRecommend(false);
                this.histories.add(history);
            }
            // The adapter only exists after start, so a refresh before then fills the list without
            // redrawing.
            if (historyAdapter != null) {
                historyAdapter.notifyDataChanged();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        loadMediaPage(page + 1);
    }

    @Override
    public void start() {
        String[] sourceTags = view.getActivity().getResources().getStringArray(R.array.video_tags);
        view.setTags(sourceTags);
        // Adapters are created once. Later start calls reuse them but still reload page 1 and
        // fetch version data again.
        if (historyAdapter == null) {
            historyAdapter = new HistoryAdapter(this, histories);
            view.setHistoryAdapter(historyAdapter);
        }
        if (mediaAdapter == null) {
            mediaAdapter = new MediaAdapter(this, mediaItems);
            view.setHotVideoAdapter(mediaAdapter);
        }
        loadMediaPage(1);
        loadVersion();
    }

    private void loadVersion() {
        ApiClient.getInstance().fetchGVersion(new VersionCallback(this));
    }

    private void loadMediaPage(int page) {
        // The row count per request comes from PageSizeUtil for the current activity. The page
        // number is also handed to MediaListCallback along with this presenter.
        int length = PageSizeUtil.getPageSize(view.getActivity());
        ApiClient.getInstance().fetchVideoPage(page, length, new MediaListCallback(this, page));
    }

    @Override
    public void captureImages(String html, MediaCacheList cacheRequests) {
        // Same permission guard as captureVideos: without storage permission nothing is built.
        if (!PermissionManager.hasPermission(view.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionManager.requestPermissions(view.getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        List<Media> medias = new ArrayList<>();
        Document document = Jsoup.parse(html);
        ArrayList<Element> imgs = document.getElementsByTag("img");
        // A set, so an image found both in an img tag and among the cached requests is added only
        // once.
        HashSet<String> urlSet = new HashSet<>();
        if (imgs != null && imgs.size() > 0) {
            for (Element img : imgs) {
                String src = img.attr("src");
                if (TextUtils.isEmpty(src)) {
                    continue;
                }
                // resolve relative sources against the cached request urls
                if (!src.startsWith("http://") && !src.startsWith("https://")) {
                    for (int i = 0; i < cacheRequests.size(); i++) {
                        String resource = cacheRequests.get(i).getUrl();
                        if (resource != null && resource.contains(src)) {
                            src = resource;
                            break;
                        }
                    }
                }
                // Sources that are still not absolute after the lookup are dropped.
                if (!src.startsWith("http://") && !src.startsWith("https://")) {
                    continue;
                }
                urlSet.add(src);
            }
        }
        // Every cached request whose text after the last dot is png, jpg, jpeg, gif or bmp, in any
        // case, is also taken, so .../pic.JPG counts. A query after the extension, as in
        // a.png?x=1, leaves png?x=1 and is not matched.
        for (int i = 0; i < cacheRequests.size(); i++) {
            String resource = cacheRequests.get(i).getUrl();
            String tag = resource.substring(resource.lastIndexOf(".") + 1);
            if (tag.equalsIgnoreCase("png") || tag.equalsIgnoreCase("jpg") ||
                    tag.equalsIgnoreCase("jpeg") || tag.equalsIgnoreCase("gif") ||
                    tag.equalsIgnoreCase("bmp")) {
                urlSet.add(resource);
            }
        }
        // Width, height and length are filled only when the cache has size data for that exact
        // URL; otherwise they stay unset. Type 1 marks images.
        for (String image : urlSet) {
            MediaSize size = cacheRequests.get(image);
            Media media = new Media();
            media.setType(1);
            media.setUrl(image);
            media.setThumb(image);
            media.setSite_url(siteUrl);
            if (size != null) {
                media.setWidth(size.getWidth());
                media.setHeight(size.getHeight());
                media.setLength(size.getLength());
            }
            medias.add(media);
        }
        // All images reach the view together inside one Site extra through launchExtract.
        Site site = new Site();
        site.setMedias(medias);
        Intent intent = new Intent();
        intent.putExtra("site", site);
        view.launchExtract(intent);
    }

    /**
     * Joins with commas and no spaces, so [a, b, c] gives a,b,c; a null or empty list gives an
     * empty string.
     */
    private String joinTags(List<String> tags) {
        StringBuilder builder = new StringBuilder();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                if (i < tags.size() - 1) {
                    builder.append(tags.get(i) + ",");
                } else {
                    builder.append(tags.get(i));
                }
            }
        }
        return builder.toString();
    }

    private void openMediaTab() {
        Intent intent = new Intent();
        intent.putExtra("tab", 1);
        view.launchMine(intent);
    }

    /**
     * Only records the URL as siteUrl for Media built afterwards; nothing is removed here.
     */
    @Override
    public void setSiteUrl(String url) {
        siteUrl = url;
    }


    private String extractVideoUrl(Element video) {
        // True when the video element has no usable src of its own.
        boolean hasSrc = !video.hasAttr("src") || TextUtils.isEmpty(video.attr("src"));
        String realUrl = null;
        if (hasSrc) {
            ArrayList<Element> sources = video.getElementsByTag("source");
            for (Element source : sources) {
                if (source.hasAttr("src") && !TextUtils.isEmpty(source.attr("src"))) {
                    realUrl = source.attr("src");
                    break;
                }
            }
        } else {
            realUrl = video.attr("src");
        }
        if (!TextUtils.isEmpty(realUrl)) {
            if (realUrl.startsWith("http")) {
                return realUrl;
            }
            if (realUrl.startsWith("//")) {
                return "http:" + realUrl;
            }
            if (realUrl.startsWith("blob:http")) {
                return realUrl.replace("blob:", "");
            }
            // A relative or root-relative source is resolved against the page's address.
            try {
                return new URL(new URL(siteUrl), realUrl).toString();
            } catch (MalformedURLException e) {
                return null;
            }
        }
        return realUrl;
    }

    @Override
    public void onOpen(History history) {
        view.loadUrl(history.getUrl());
        view.setMode(BrowserFragment.MODE_BROWSE, true);
    }

    /**
     * Single selection: a Media with no site URL is ignored. Otherwise every Media in mediaItems
     * is unchecked before the clicked one is checked and the list redraws.
     */
    @Override
    public void onMediaClick(Media media) {
        if (TextUtils.isEmpty(media.getSite_url())) {
            return;
        }
        for (int i = 0; i < mediaItems.size(); i++) {
            Object object = mediaItems.get(i);
            if (object instanceof Media) {
                Media m = (Media) mediaItems.get(i);
                m.setChecked(false);
            }
        }
        media.setChecked(true);
        mediaAdapter.notifyDataChanged();
        view.loadUrl(media.getSite_url());
        view.setMode(BrowserFragment.MODE_BROWSE, true);
    }

    @Override
    public void setPageTitle(String title) {
        pageTitle = title;
    }

    /**
     * The database row is deleted before the list entry. If the delete throws, the list and the
     * screen are left as they were.
     */
    @Override
    public void onDelete(History history) {
        try {
            Dao<History, Object> historyDao = DatabaseManager.getInstance().getDao(History.class);
            historyDao.delete(history);
            histories.remove(history);
            historyAdapter.notifyDataChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
