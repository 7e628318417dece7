/*
 * Logging facade whose output methods all have empty bodies, so calls cost only argument
 * evaluation; heap() alone does work, building a caller tag and passing it to an empty method.
 */
package jp.co.veltator.util;

import java.util.regex.Pattern;

/**
 * ログ出力用のクラス（出力処理は空実装）
 */
public class LogUtil {

    /**
     * 今の情報から、呼び出し元のクラスとメソッドを判定してくれるメソッド。
     * @return　タグを作成する
     */
    private static String getTag() {

    	StackTraceElement[] elements = Thread.currentThread().getStackTrace();
    	// Index 4 skips the frames of getStackTrace, getTag and heap() to reach heap's caller; the
    	// count depends on this call path and the runtime's frame layout.
    	StackTraceElement trace = elements[4];

        String cla = trace.getClassName();
        Pattern pattern = Pattern.compile("[\\.]+");
        String[] splitedStr = pattern.split(cla);
        String simpleClass = splitedStr[splitedStr.length - 1];

        String mthd = trace.getMethodName();
        int line  = trace.getLineNumber();
    	String tag = simpleClass + "#" + mthd + ":" + line;

    	return tag;
    }


    public static final void v(String msg) {
    }

    public static final void v(String tag, String msg) {
    }

    public static final void d(String msg) {
    }

    public static final void d(String tag, String msg) {
    }

    public static final void i(String msg) {
    }

    public static final void i(String tag, String msg) {
    }

    public static final void w(String msg) {
    }

    public static final void w(String tag, String msg) {
    }

    public static final void e(String msg) {
    }

    public static final void e(String tag, String msg) {
    }

    public static final void heap() {
        heap(getTag());
    }

    public static final void heap(String tag) {
    }

}
