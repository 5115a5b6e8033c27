/*
 * Draws the RecyclerView's attached item views into tall bitmaps, one per page of countPerPage
 * items, and delivers them as JPEG file paths, as bitmaps, or both. Callers construct it,
 * optionally register callbacks with setInMemory or setInFile, then call start(). A worker thread
 * loops over pages, posting each page's drawing to the main thread and waiting for it, then writes
 * or keeps the result. Once all pages are done, each enabled callback runs on the main thread with
 * its full list.
 */
package com.talrivik.pinyin.one;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class RecyclerViewToBitmap {
    private static final int MEMORY_HANDLED=1;
    private static final int FILE_HANDLED=2;
    private String path;
    public RecyclerView mRecyclerView;
    /**
     * Snapshot of the attached children taken in the constructor; views attached later are not
     * drawn.
     */
    private int childCount;
    /**
     * Must be positive: zero makes the page count in start() divide by zero and throw
     * ArithmeticException.
     */
    private int countPerPage=Integer.MAX_VALUE;
    private boolean inMemory=false;
    /**
     * True from the start, so files are written even if setInFile is never called; only the
     * callback is then missing.
     */
    private boolean inFile=true;
    private InMemoryCallBack inMemoryCallBack;
    private InFileCallBack inFileCallBack;
    /**
     * Neither list is ever cleared, so a second start() appends to the results of the first and
     * hands both to the callbacks.
     */
    private List<Bitmap>memoryDatas=new ArrayList<>();
    private List<String>filePaths=new ArrayList<>();
    private Handler uiThreadHandler;


    public RecyclerViewToBitmap(String parentPath, RecyclerView recyclerView, int countPerPage) {
        this.path = parentPath;
        this.mRecyclerView = recyclerView;
        this.childCount = mRecyclerView.getChildCount();
        this.countPerPage = countPerPage;
    }

    protected void setInMemory(InMemoryCallBack inMemoryCallBack){
        this.inMemory=true;
        this.inMemoryCallBack=inMemoryCallBack;
    }

    protected void setInFile(InFileCallBack inFileCallBack){
        this.inFile=true;
        this.inFileCallBack=inFileCallBack;
    }

    /**
     * The Handler is bound to the main looper and created only once, so the callbacks always run
     * on the main thread.
     */
    public void start(){
        if (uiThreadHandler==null){
            uiThreadHandler=new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what){
                        case FILE_HANDLED:
                            if (inFile&&inFileCallBack!=null){
                                inFileCallBack.onSuccess(filePaths);
                            }
                            break;
                        case MEMORY_HANDLED:
                            if (inMemory&&inMemoryCallBack!=null){
                                inMemoryCallBack.onSuccess(memoryDatas);
                            }
                            break;
                    }
                }
            };
        }
        new Thread(){
            @Override
            public void run() {
                // Rounds up: 7 children at 3 per page gives 7/3 = 2 with remainder 1, so 3 pages
                // covering children 0-2, 3-5 and 6.
                int pageCount=childCount/countPerPage;
                if (childCount%countPerPage>0){
                    pageCount++;
                }

                for (int i = 0; i < pageCount; i++) {
                    // The live item views are measured, laid out and drawn on the main thread.
                    final int page=i;
                    FutureTask<Bitmap> render=new FutureTask<>(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() {
                            return getBitmap(page);
                        }
                    });
                    // get() blocks this worker until the main thread has run the task; a failure
                    // inside getBitmap comes back wrapped and is rethrown, which ends the worker
                    // before any callback message is sent.
                    uiThreadHandler.post(render);
                    Bitmap bitmap;
                    try {
                        bitmap=render.get();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    if (inFile){
                        // Returns null on failure; only written files are handed to the callback.
                        String path=bitmapToFile(bitmap);
                        if (path!=null){
                            filePaths.add(path);
                        }
                    }
                    // Kept bitmaps go to the memory callback, which then owns them; otherwise the
                    // page is recycled once its file is written.
                    if (inMemory){
                        memoryDatas.add(bitmap);
                    }else{
                        bitmap.recycle();
                    }
                }
                if (inFile){
                    uiThreadHandler.sendEmptyMessage(FILE_HANDLED);
                }
                if (inMemory){
                    uiThreadHandler.sendEmptyMessage(MEMORY_HANDLED);
                }

            }
        }.start();

    }

    /**
     * Returns the absolute path of the written JPEG, or null if creating or writing the file
     * throws.
     */
    private String bitmapToFile(Bitmap bitmap){
        try {
            File file=getFile();
            file.createNewFile();
            BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // Quality 30 of 100, giving smaller files at the cost of image detail.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            return file.getAbsolutePath();

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    private File getFile(){
        // A new file in the parent folder; a name that is taken is tried again.
        File file=new File(path, System.nanoTime()+".jpg");
        if (!file.exists()){
            return file;
        }else{
            return getFile();
        }
    }


    /**
     * Measures each child of the page at the RecyclerView's exact width and unlimited height and
     * copies its drawing cache. It then stacks the copies top to bottom in one bitmap whose height
     * is the sum of theirs.
     */
    private Bitmap getBitmap(int currentPage){
        int perStartIndex=currentPage*countPerPage;
        // Parsed as (start + countPerPage > childCount) ? childCount : start + countPerPage; e.g.
        // page 2 with 3 per page and 7 children gives start 6 and end 7.
        int perEndIndex=currentPage*countPerPage+countPerPage>childCount?childCount:perStartIndex+countPerPage;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY);//  这里要注意控件的宽度的获取模式是精确值

        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED);//  高度不限

        List<Bitmap>currentPageBitmaps=new ArrayList<>();
        int height=0;
        for (int i = perStartIndex; i < perEndIndex; i++) {
            View itemView=mRecyclerView.getChildAt(i);
            // 进行一次强制测量
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            //获取测量后的高度
            itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
            itemView.setDrawingCacheEnabled(true);
            itemView.buildDrawingCache();
            // A copy, so recycling it below leaves the view's own cache intact.
            Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());

            currentPageBitmaps.add(bitmap);
            height+=itemView.getMeasuredHeight();

        }

        // RGB_565 has no alpha channel and uses 2 bytes per pixel, half of what ARGB_8888 needs.
        Bitmap bigBitmap = Bitmap.createBitmap(mRecyclerView.getWidth(), height, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bigBitmap);
        Paint paint = new Paint();

        int iHeight = 0;
        for (int i = 0; i < currentPageBitmaps.size(); i++) {
            Bitmap bmp = currentPageBitmaps.get(i);
            // Each copy is drawn directly below the previous one and recycled right away, since
            // only bigBitmap is returned.
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
            bmp.recycle();
        }
        return bigBitmap;
    }


    public interface InMemoryCallBack{
        void onSuccess(List<Bitmap>datas);
    }

    public interface InFileCallBack{
        void onSuccess(List<String>paths);
    }

}
