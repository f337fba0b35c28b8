/*
 * Tests AXMCryptoJNI end to end. Before each test a fresh store is opened in a temporary folder, a
 * key is made under password pwd with its PKCS#10 request, CryptoExample.issue certifies it, and
 * the certificate is imported as container alice. After each test the store is closed. The tests
 * expect failures to come back as an empty string, false or a nonzero code.
 */
package com.miletro.mobile.axmcrypto.jni;

import static org.junit.Assert.*;

import example.CryptoExample;
import java.io.File;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.util.encoders.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** AXMCryptoJNI over the native library, with the example's CA issuing the certificates. */
public class AXMCryptoJNITest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final byte[] data = "pay 100 to bob".getBytes();
    /**
     * Base64 DER of alice's bare certificate, used where a verifier needs the certificate itself.
     */
    private String cert;

    @Before
    public void enrollAlice() throws Exception {
        assertEquals(0, AXMCryptoJNI.Init(new File(folder.getRoot(), "store").getPath(), "imei"));
        String p10 = AXMCryptoJNI.CreateSM2P10("CN=alice,O=Example", "pwd");
        PKCS10CertificationRequest request = new PKCS10CertificationRequest(Base64.decode(p10));
        assertEquals("CN=alice,O=Example", request.getSubject().toString());
        // The request is signed with its own new key, so it verifies against the public key it
        // carries.
        assertTrue(request.isSignatureValid(new JcaContentVerifierProviderBuilder().build(request.getSubjectPublicKeyInfo())));
        String[] issued = CryptoExample.issue(p10);
        cert = issued[0];
        assertEquals(0, AXMCryptoJNI.ImportSM2Cert("alice", issued[1], "pwd"));
        // The one request made here is already matched, so a second import of the certificate must
        // fail.
        assertNotEquals(0, AXMCryptoJNI.ImportSM2Cert("alice2", issued[1], "pwd"));
    }

    @After
    public void close() {
        AXMCryptoJNI.Close();
    }

    @Test
    public void certListOpensWithThePasswordOnly() {
        assertEquals("alice", AXMCryptoJNI.GetCertList("pwd"));
        assertEquals("", AXMCryptoJNI.GetCertList("wrong"));
    }

    @Test
    public void p1SignatureVerifiesForItsDataOnly() {
        String sign = AXMCryptoJNI.SM2SignP1("alice", "pwd", data);
        assertTrue(AXMCryptoJNI.SM2VerifyP1(cert, sign, data));
        assertFalse(AXMCryptoJNI.SM2VerifyP1(cert, sign, "pay 900 to bob".getBytes()));
        byte[] tampered = Base64.decode(sign);
        // Flipping the lowest bit of the last byte must break verification.
        tampered[tampered.length - 1] ^= 1;
        assertFalse(AXMCryptoJNI.SM2VerifyP1(cert, Base64.toBase64String(tampered), data));
        assertFalse(AXMCryptoJNI.SM2VerifyP1("not a certificate", sign, data));
        assertEquals("", AXMCryptoJNI.SM2SignP1("alice", "wrong", data));
        // Signing gives an empty string for a wrong password and for a container that was never
        // imported.
        assertEquals("", AXMCryptoJNI.SM2SignP1("bob", "pwd", data));
    }

    @Test
    public void p7SignatureAttachedOrDetached() {
        String attached = AXMCryptoJNI.SM2SignP7("alice", "pwd", data, false);
        String detached = AXMCryptoJNI.SM2SignP7("alice", "pwd", data, true);
        assertTrue(AXMCryptoJNI.SM2VerifyP7(attached, data));
        assertTrue(AXMCryptoJNI.SM2VerifyP7(detached, data));
        // An attached signature carries the data in its DER, so the text shows in the decoded
        // bytes; a detached one must not.
        assertTrue(new String(Base64.decode(attached)).contains("pay 100 to bob"));
        assertFalse(new String(Base64.decode(detached)).contains("pay 100 to bob"));
        assertFalse(AXMCryptoJNI.SM2VerifyP7(attached, "pay 900 to bob".getBytes()));
        assertFalse(AXMCryptoJNI.SM2VerifyP7(detached, "pay 900 to bob".getBytes()));
        assertEquals("", AXMCryptoJNI.SM2SignP7("alice", "wrong", data, true));
    }

    @Test
    public void certInfo() {
        String info = AXMCryptoJNI.GetCertInfo(cert);
        assertTrue(info, info.contains("CN=alice,O=Example") && info.contains("CN=Example CA"));
        assertEquals("", AXMCryptoJNI.GetCertInfo(""));
    }

    @Test
    public void changePasswordNeedsTheOldOne() {
        assertNotEquals(0, AXMCryptoJNI.ChangePWD("wrong", "new"));
        assertEquals("alice", AXMCryptoJNI.GetCertList("pwd"));
        assertEquals(0, AXMCryptoJNI.ChangePWD("pwd", "new"));
        // After the change only the new password opens alice. It still signs with the same key, so
        // the old certificate verifies the signature.
        assertEquals("", AXMCryptoJNI.GetCertList("pwd"));
        assertEquals("alice", AXMCryptoJNI.GetCertList("new"));
        assertTrue(AXMCryptoJNI.SM2VerifyP1(cert, AXMCryptoJNI.SM2SignP1("alice", "new", data), data));
    }

    @Test
    public void deleteErrorFileRemovesTheWaitingKeysThatThePasswordOpens() throws Exception {
        // A second request leaves a key waiting under pwd, with its certificate issued but not
        // imported.
        String[] issued = CryptoExample.issue(AXMCryptoJNI.CreateSM2P10("CN=alice,O=Example", "pwd"));
        // A password that opens no waiting key still returns 0.
        assertEquals(0, AXMCryptoJNI.DeleteErrorFile("wrong"));
        assertEquals(0, AXMCryptoJNI.DeleteErrorFile("pwd"));
        // With that key deleted, its certificate cannot be imported, while alice stays.
        assertNotEquals(0, AXMCryptoJNI.ImportSM2Cert("alice2", issued[1], "pwd"));
        assertEquals("alice", AXMCryptoJNI.GetCertList("pwd"));
    }

    @Test
    public void everyCallFailsWithoutAStore() {
        // The signature is made while the store is open, so the check below shows that even
        // verification, which needs no stored key, fails after Close.
        String sign = AXMCryptoJNI.SM2SignP1("alice", "pwd", data);
        AXMCryptoJNI.Close();
        assertEquals("", AXMCryptoJNI.CreateSM2P10("CN=bob", "pwd"));
        assertEquals("", AXMCryptoJNI.GetCertList("pwd"));
        assertEquals("", AXMCryptoJNI.SM2SignP1("alice", "pwd", data));
        assertFalse(AXMCryptoJNI.SM2VerifyP1(cert, sign, data));
        assertNotEquals(0, AXMCryptoJNI.Init("", "imei"));
    }
}
