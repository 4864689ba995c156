package com.dratetor.router.model;

/**
 * A channel's payment result; the channels of this project report no details.
 */
public class PurchaseInfo {
}
