/*
 * Each file is copied into a subdirectory obtained from FileManager, its source is deleted, and a
 * running percentage is emitted, so a subscriber sees one value per file followed by completion.
 */
package com.dradalor.browser.mvp.main;

import com.dradalor.browser.support.utils.FileManager;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

// Moves the given video files into the app's video directory and reports progress in percent.
class MoveFilesOnSubscribe implements Observable.OnSubscribe<Integer> {
    final MainPresenterImpl presenter;
    final List<File> files;

    MoveFilesOnSubscribe(MainPresenterImpl presenter, List<File> files) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {

        String newPath = FileManager.getInstance(presenter.view.getActivity()).getSubDirectory("fugu_video");
        int count = files.size();
        int index = 0;
        for (File file : files) {
            FileManager.getInstance(presenter.view.getActivity()).copyFile(file.getPath(), newPath + "/" + file.getName());
            file.delete();
            index++;
            // Multiplying before dividing keeps integer precision: with 3 files the values are 33,
            // 66 and 100. startMigration only builds this for a non-empty list, so count is not
            // zero.
            subscriber.onNext(index * 100 / count);
        }
        subscriber.onCompleted();
    }
}
