/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package zt.verip.graphics.data;

/**
 * <p>Description: 日期字符串格式不正确。</p>
 *
 */
public class DateFormatException extends Exception {
    private static final long serialVersionUID = 1L;

    public DateFormatException(String message) {
        super(message);
    }
}
