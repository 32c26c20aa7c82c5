/*
 * Stand-in for the vivo union SDK (sign-in and billing services, not rebuilt here): the order a
 * payment answer is for.
 */
package com.vivo.unionsdk.open;

/**
 * This class is empty here, while the vivo SDK's class carries the paid order's details.
 */
public class OrderResultInfo {
}
