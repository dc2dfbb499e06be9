/*
 * Declares an empty class in this package with no fields or methods.
 */
package com.obmemex.contractapr;

public class AprAnnexVo {
}
