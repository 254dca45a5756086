package com.welmevex.Ix;

public interface I_Service {
    public void requestData();
    /**
     * Varargs, so a caller may pass nothing and args is then empty.
     */
    public void onServiceResult(Object... args);
}
