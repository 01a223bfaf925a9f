/*
 * Leaves shapes at whatever positions callers gave them; ranking moves nothing.
 */
package zt.verip.graphics;

public class FixCoorDrawContext extends DrawContext {
    @Override
    public void rankAllShape() {

    }
}
