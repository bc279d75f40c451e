package com.veltevik.common.interfaces;

/**
 * Marks a screen whose purchase goes on after the user's adult certification.
 */
public interface IAdultCertificate {
}
