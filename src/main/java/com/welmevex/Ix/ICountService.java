/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.welmevex.Ix;

public interface ICountService {
}
