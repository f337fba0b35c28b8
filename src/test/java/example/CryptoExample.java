/*
 * Walks AXMCryptoJNI through the calls an app makes, and supplies the throwaway certificate
 * authority that AXMCryptoJNITest also uses. issue turns a Base64 PKCS#10 request into an SM2
 * certificate signed by a freshly generated CA key, and returns it both bare and wrapped in a
 * certificate-only CMS bundle. run opens a store, requests a certificate, imports it, signs and
 * verifies both ways, changes the password, cleans up an unanswered request and closes, printing
 * each result.
 */
package example;

import com.miletro.mobile.axmcrypto.jni.AXMCryptoJNI;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cms.CMSAbsentContent;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.util.encoders.Base64;
import org.junit.Test;

/**
 * The example: calls AXMCryptoJNI as an app would, with a small CA here playing the certificate
 * server. Run: mvn -q test -Dtest=CryptoExample
 */
public class CryptoExample {

    /** The CA: issues a certificate for a Base64 PKCS#10 request; gives it and a p7b holding it. */
    public static String[] issue(String p10) throws Exception {
        // A new CA key is made on every call, so certificates from separate calls share only the
        // issuer name.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
        generator.initialize(new ECGenParameterSpec("sm2p256v1"));
        KeyPair ca = generator.generateKeyPair();
        PKCS10CertificationRequest request = new PKCS10CertificationRequest(Base64.decode(p10));
        long now = System.currentTimeMillis();
        // The serial is the current time in milliseconds. Validity runs from one minute before now
        // for 365 days (365 × 86,400,000 ms), and the subject and public key are copied from the
        // request.
        X509CertificateHolder cert = new X509v3CertificateBuilder(new X500Name("CN=Example CA"), BigInteger.valueOf(now),
                new Date(now - 60_000), new Date(now + 365L * 86_400_000), request.getSubject(), request.getSubjectPublicKeyInfo())
                .build(new JcaContentSignerBuilder("SM3withSM2").setProvider(new BouncyCastleProvider()).build(ca.getPrivate()));
        // With no signer and CMSAbsentContent, the bundle only carries the certificate. Element 0
        // is the bare certificate for verifying and GetCertInfo; element 1 is the p7b for
        // ImportSM2Cert.
        CMSSignedDataGenerator p7b = new CMSSignedDataGenerator();
        p7b.addCertificate(cert);
        return new String[] {Base64.toBase64String(cert.getEncoded()),
            Base64.toBase64String(p7b.generate(new CMSAbsentContent()).getEncoded())};
    }

    @Test
    public void run() throws Exception {
        // Each run gets a new temporary directory; the store is a subfolder that does not exist
        // yet.
        String path = Files.createTempDirectory("axmcrypto").resolve("store").toString();
        System.out.println("Init(" + path + ") = " + AXMCryptoJNI.Init(path, "860000000000001"));
        String p10 = AXMCryptoJNI.CreateSM2P10("CN=alice,O=Example", "secret");
        System.out.println("CreateSM2P10 = " + p10);
        String[] issued = issue(p10);
        System.out.println("the CA issues " + issued[0]);
        System.out.println("ImportSM2Cert = " + AXMCryptoJNI.ImportSM2Cert("alice", issued[1], "secret"));
        System.out.println("GetCertList = " + AXMCryptoJNI.GetCertList("secret"));
        byte[] data = "pay 100 to bob".getBytes(StandardCharsets.UTF_8);
        String p1 = AXMCryptoJNI.SM2SignP1("alice", "secret", data);
        System.out.println("SM2SignP1 = " + p1);
        // Verification takes the bare certificate, not the store's container.
        System.out.println("SM2VerifyP1 = " + AXMCryptoJNI.SM2VerifyP1(issued[0], p1, data));
        String attached = AXMCryptoJNI.SM2SignP7("alice", "secret", data, false);
        System.out.println("SM2SignP7 attached = " + attached);
        System.out.println("SM2VerifyP7 attached = " + AXMCryptoJNI.SM2VerifyP7(attached, data));
        String detached = AXMCryptoJNI.SM2SignP7("alice", "secret", data, true);
        System.out.println("SM2SignP7 detached = " + detached);
        System.out.println("SM2VerifyP7 detached = " + AXMCryptoJNI.SM2VerifyP7(detached, data));
        System.out.println("GetCertInfo =\n" + AXMCryptoJNI.GetCertInfo(issued[0]));
        System.out.println("ChangePWD = " + AXMCryptoJNI.ChangePWD("secret", "new secret"));
        System.out.println("GetCertList with the new password = " + AXMCryptoJNI.GetCertList("new secret"));
        // This request is never answered, so a key stays waiting for DeleteErrorFile, which must
        // use the new password set above.
        AXMCryptoJNI.CreateSM2P10("CN=alice,O=Example", "new secret");
        System.out.println("a request that gets no certificate; DeleteErrorFile = " + AXMCryptoJNI.DeleteErrorFile("new secret"));
        AXMCryptoJNI.Close();
        System.out.println("Close; then GetCertList = \"" + AXMCryptoJNI.GetCertList("new secret") + "\"");
    }
}
