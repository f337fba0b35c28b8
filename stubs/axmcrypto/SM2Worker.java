/*
 * Stand-in for the native SM2 library axmcrypto-jni (not the original library): the Java worker
 * that axmcrypto-jni.c hands each AXMCryptoJNI call to. SM2 keys on curve sm2p256v1 and SM3withSM2
 * signatures, with BouncyCastle. The key store is a folder: a key waiting for its certificate is
 * <random>.wait, a container is <name>.key with <name>.cer; each key is an encrypted PKCS#8 file.
 * A method returns the call's result bytes; any exception makes the call fail.
 */
package axmcrypto;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.*;
import java.security.spec.ECGenParameterSpec;
import java.util.*;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.*;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.bouncycastle.pkcs.jcajce.*;
import org.bouncycastle.util.encoders.Base64;

public class SM2Worker {
    private static final String BC = BouncyCastleProvider.PROVIDER_NAME;
    private static final String SM3_WITH_SM2 = "SM3withSM2";
    private static File store;

    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    static byte[] Init(String path, String imei) throws Exception {
        File dir = new File(path);
        if (path.isEmpty() || !(dir.isDirectory() || dir.mkdirs()))
            throw new IllegalArgumentException("no key store at " + path);
        store = dir;
        return null;
    }

    static void Close() {
        store = null;
    }

    static byte[] CreateSM2P10(String subject, String pwd) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
        generator.initialize(new ECGenParameterSpec("sm2p256v1"));
        KeyPair pair = generator.generateKeyPair();
        byte[] request = new JcaPKCS10CertificationRequestBuilder(new X500Name(subject), pair.getPublic())
                .build(new JcaContentSignerBuilder(SM3_WITH_SM2).setProvider(BC).build(pair.getPrivate())).getEncoded();
        Files.write(new File(store(), UUID.randomUUID() + ".wait").toPath(), seal(pair.getPrivate(), pwd));
        return Base64.encode(request);
    }

    static byte[] ImportSM2Cert(String name, String p7b, String pwd) throws Exception {
        for (X509CertificateHolder cert : new CMSSignedData(Base64.decode(p7b)).getCertificates().getMatches(null))
            for (File waiting : files(".wait")) {
                PrivateKey key = tryOpen(waiting, pwd);
                if (key != null && verify(cert, sign(key, name.getBytes()), name.getBytes())) {
                    Files.move(waiting.toPath(), file(name, ".key").toPath());
                    Files.write(file(name, ".cer").toPath(), cert.getEncoded());
                    return null;
                }
            }
        throw new GeneralSecurityException("no waiting key for these certificates");
    }

    static byte[] DeleteErrorFile(String pwd) throws Exception {
        for (File waiting : files(".wait"))
            if (tryOpen(waiting, pwd) != null)
                Files.delete(waiting.toPath());
        return null;
    }

    static byte[] GetCertList(String pwd) throws Exception {
        StringJoiner names = new StringJoiner("\n");
        for (File key : files(".key"))
            if (tryOpen(key, pwd) != null)
                names.add(key.getName().substring(0, key.getName().length() - 4));
        return names.toString().getBytes(StandardCharsets.UTF_8);
    }

    static byte[] ChangePWD(String old, String new_) throws Exception {
        Map<File, byte[]> sealed = new HashMap<>();
        for (File key : files(".wait", ".key"))
            sealed.put(key, seal(open(key, old), new_));
        for (Map.Entry<File, byte[]> key : sealed.entrySet())
            Files.write(key.getKey().toPath(), key.getValue());
        return null;
    }

    static byte[] SM2SignP1(String name, String pwd, byte[] src) throws Exception {
        return Base64.encode(sign(open(file(name, ".key"), pwd), src));
    }

    static byte[] SM2SignP7(String name, String pwd, byte[] src, int detached) throws Exception {
        PrivateKey key = open(file(name, ".key"), pwd);
        X509CertificateHolder cert = new X509CertificateHolder(Files.readAllBytes(file(name, ".cer").toPath()));
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().setProvider(BC).build())
                .build(new JcaContentSignerBuilder(SM3_WITH_SM2).setProvider(BC).build(key), cert));
        generator.addCertificate(cert);
        return Base64.encode(generator.generate(new CMSProcessableByteArray(src), detached != 1).getEncoded());
    }

    static byte[] GetCertInfo(String strCert) throws Exception {
        store();
        X509CertificateHolder cert = new X509CertificateHolder(Base64.decode(strCert));
        return String.join("\n", "subject: " + cert.getSubject(), "issuer: " + cert.getIssuer(),
                "serial: " + cert.getSerialNumber().toString(16), "notBefore: " + cert.getNotBefore().toInstant(),
                "notAfter: " + cert.getNotAfter().toInstant()).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] SM2VerifyP1(String cert, String sign, byte[] src) throws Exception {
        store();
        if (!verify(new X509CertificateHolder(Base64.decode(cert)), Base64.decode(sign), src))
            throw new SignatureException("the signature does not verify");
        return null;
    }

    static byte[] SM2VerifyP7(String sign, byte[] src) throws Exception {
        store();
        byte[] der = Base64.decode(sign);
        CMSSignedData signed = new CMSSignedData(der);
        if (signed.getSignedContent() == null)
            signed = new CMSSignedData(new CMSProcessableByteArray(src), der);
        else if (!Arrays.equals((byte[]) signed.getSignedContent().getContent(), src))
            throw new SignatureException("the signed content is not the data");
        if (signed.getSignerInfos().size() == 0)
            throw new SignatureException("no signer");
        for (SignerInformation signer : signed.getSignerInfos()) {
            X509CertificateHolder cert = (X509CertificateHolder) signed.getCertificates().getMatches(signer.getSID()).iterator().next();
            if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC).build(cert)))
                throw new SignatureException("the signature does not verify");
        }
        return null;
    }

    private static File store() {
        if (store == null)
            throw new IllegalStateException("not initialised");
        return store;
    }

    private static File file(String name, String suffix) {
        if (name.isEmpty() || name.contains(File.separator))
            throw new IllegalArgumentException("bad container name " + name);
        return new File(store(), name + suffix);
    }

    private static File[] files(String... suffixes) {
        File[] files = store().listFiles((dir, name) -> Arrays.stream(suffixes).anyMatch(name::endsWith));
        Arrays.sort(files);
        return files;
    }

    private static byte[] seal(PrivateKey key, String pwd) throws Exception {
        if (pwd.isEmpty())
            throw new IllegalArgumentException("empty password");
        return new JcaPKCS8EncryptedPrivateKeyInfoBuilder(key).build(new JcePKCSPBEOutputEncryptorBuilder(NISTObjectIdentifiers.id_aes256_CBC)
                .setProvider(BC).build(pwd.toCharArray())).getEncoded();
    }

    private static PrivateKey open(File key, String pwd) throws Exception {
        return new JcaPEMKeyConverter().setProvider(BC).getPrivateKey(new PKCS8EncryptedPrivateKeyInfo(Files.readAllBytes(key.toPath()))
                .decryptPrivateKeyInfo(new JcePKCSPBEInputDecryptorProviderBuilder().setProvider(BC).build(pwd.toCharArray())));
    }

    private static PrivateKey tryOpen(File key, String pwd) {
        try {
            return open(key, pwd);
        } catch (Exception wrongPassword) {
            return null;
        }
    }

    private static byte[] sign(PrivateKey key, byte[] src) throws Exception {
        Signature signature = Signature.getInstance(SM3_WITH_SM2, BC);
        signature.initSign(key);
        signature.update(src);
        return signature.sign();
    }

    private static boolean verify(X509CertificateHolder cert, byte[] sign, byte[] src) {
        try {
            Signature signature = Signature.getInstance(SM3_WITH_SM2, BC);
            signature.initVerify(new JcaX509CertificateConverter().setProvider(BC).getCertificate(cert).getPublicKey());
            signature.update(src);
            return signature.verify(sign);
        } catch (Exception notAnSM2KeyOrSignature) {
            return false;
        }
    }
}
