package com.dradalor.browser.support.update;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import lib.common.base.core.util.FileStreams;

import rx.functions.Action1;

class SaveStreamAction implements Action1<InputStream> {

    final Downloader downloader;

    final File target;

    SaveStreamAction(Downloader downloader, File target) {
        this.downloader = downloader;
        this.target = target;
    }

    @Override
    public void call(InputStream input) {
        try {
            FileStreams.writeToFile(input, target);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
