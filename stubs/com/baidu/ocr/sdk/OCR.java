// Stand-in for Baidu's cloud OCR client: a small working replacement written for this project.
// Recognition hands the image file to Debian's tesseract (packages tesseract-ocr and
// tesseract-ocr-chi-sim): `tesseract <file> stdout -l chi_sim`, on a background thread as the
// cloud client answered; every non-empty output line becomes one WordSimple. A missing binary or a
// non-zero exit reaches onError with tesseract's message.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OCR {

    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** The local recogniser needs no token: answers at once with an empty one. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken());
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread("ocr-tesseract") {
            @Override
            public void run() {
                GeneralResult result;
                try {
                    result = recognize(params);
                } catch (OCRError e) {
                    listener.onError(e);
                    return;
                }
                listener.onResult(result);
            }
        }.start();
    }

    private static GeneralResult recognize(GeneralBasicParams params) {
        String out;
        String err;
        int exit;
        try {
            Process process = new ProcessBuilder("tesseract", params.getImageFile().getPath(), "stdout", "-l", "chi_sim")
                    .start();
            process.getOutputStream().close();
            out = read(process.getInputStream());
            err = read(process.getErrorStream());
            exit = process.waitFor();
        } catch (IOException e) {
            throw new OCRError(-1, "tesseract: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError(-1, "tesseract: interrupted");
        }
        if (exit != 0) {
            throw new OCRError(exit, err.trim().isEmpty() ? "tesseract exit " + exit : err.trim());
        }
        List<WordSimple> words = new ArrayList<>();
        for (String line : out.split("\n")) {
            if (!line.trim().isEmpty()) {
                words.add(new WordSimple(line.trim()));
            }
        }
        return new GeneralResult(words);
    }

    private static String read(InputStream in) throws IOException {
        try {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
