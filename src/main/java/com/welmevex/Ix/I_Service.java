package com.welmevex.Ix;

public interface I_Service {
    public void isint();
    /**
     * Varargs, so a caller may pass nothing and args is then empty.
     */
    public void isonly(Object... args);
}
