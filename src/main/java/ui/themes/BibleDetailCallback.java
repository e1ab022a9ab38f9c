package ui.themes;

import com.smart.wise.reference.BiblicalActivityDetail;

import callbacks.DetailCallback;

public final class BibleDetailCallback implements DetailCallback {
    public static final BibleDetailCallback INSTANCE = new BibleDetailCallback();

    @Override
    public final void preloadDetail() {
        // Only reads the detail screen's static flag; the value is not used.
        int detailFlag = BiblicalActivityDetail.DEFAULT_FLAG;
    }

}
