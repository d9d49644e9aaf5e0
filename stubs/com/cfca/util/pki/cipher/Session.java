// CFCA PKI 库的替身（stand-in）
package com.cfca.util.pki.cipher;

public class Session {
}
