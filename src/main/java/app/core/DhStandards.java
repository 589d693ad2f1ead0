/*
 * Defines the Diffie-Hellman algorithm specs for plain, static, MQV and unified agreement, and
 * runs a check for each agreement kind when the class is first initialised. The static initialiser
 * builds one provider per agreement kind, and each provider passes its spec, a new spec object and
 * a factory bound to itself to SelfTest.verify. The initialiser then registers the plain spec with
 * KeyRegistry. createParameters returns a fixed key pair over fixed group parameters.
 * generateKeyPair builds a second pair over the same parameters from an existing private key.
 */
package app.core;

import java.math.BigInteger;

public final class DhStandards {
   /**
    * Has no agreement type, unlike the three specs below, and is the only spec this class
    * registers with KeyRegistry.
    */
   public static final AlgorithmSpec dhBasic = new AlgorithmSpec("DH", null, null);
   public static final AlgorithmSpec dhStatic = new AlgorithmSpec("DH", DhStandards.KeyAgreementType.DH, null);
   public static final AlgorithmSpec dhMqv = new AlgorithmSpec("DH", DhStandards.KeyAgreementType.MQV, null);
   public static final AlgorithmSpec dhUnified = new AlgorithmSpec("DH", DhStandards.KeyAgreementType.DHU, null);

   static {
      // Static initialisers run in source order, so the spec fields above are already set when
      // these createSpec calls hand them to SelfTest.verify; moving this block above them would
      // pass null specs.
      DhStandards.DhProvider dhProvider = new DhStandards.DhProvider((byte)0);
      DhStandards.MqvProvider mqvProvider = new DhStandards.MqvProvider((byte)0);
      DhStandards.DhuProvider dhuProvider = new DhStandards.DhuProvider((byte)0);
      // The returned specs are not kept; these calls run only for what happens inside
      // SelfTest.verify.
      dhProvider.createSpec();
      mqvProvider.createSpec();
      dhuProvider.createSpec();
      // Registration comes after the three checks, so if any of them throws, class initialisation
      // fails before dhBasic is registered.
      KeyRegistry.register(dhBasic, new DhRegistration(dhBasic));
   }

   /**
    * Returns an equal constant key pair on every call; the public and private keys share one
    * DhParameters instance built from the hard-coded values below.
    */
   public static DhKeyPair createParameters() {
      BigInteger subgroupOrder = new BigInteger("90EAF4D1AF0708B1B612FF35E0A2997EB9E9D263C9CE659528945C0D", 16);
      BigInteger prime = new BigInteger("C196BA05AC29E1F9C3C72D56DFFC6154A033F1477AC88EC37F09BE6C5BB95F51C296DD20D1A28A067CCC4D4316A4BD1DCA55ED1066D438C35AEBAABF57E7DAE428782A95ECA1C143DB701FD48533A3C18F0FE23557EA7AE619ECACC7E0B51652A8776D02A425567DED36EABD90CA33A1E8D988F0BBB92D02D1D20290113BB562CE1FC856EEB7CDD92D33EEA6F410859B179E7E789A8F75F645FAE2E136D252BFFAFF89528945C1ABE705A38DBC2D364AADE99BE0D0AAD82E5320121496DC65B3930E38047294FF877831A16D5228418DE8AB275D7D75651CEFED65F78AFC3EA7FE4D79B35F62A0402A1117599ADAC7B269A59F353CF450E6982D3B1702D9CA83", 16);
      BigInteger generator = new BigInteger("A59A749A11242C58C894E9E5A91804E8FA0AC64B56288F8D47D51B1EDC4D65444FECA0111D78F35FC9FDD4CB1F1B79A3BA9CBEE83A3F811012503C8117F98E5048B089E387AF6949BF8784EBD9EF45876F2E6A5A495BE64B6E770409494B7FEE1DBB1E4B2BC2A53D4F893D418B7159592E4FFFDF6969E91D770DAEBD0B5CB14C00AD68EC7DC1E5745EA55C706C4A1C5C88964E34D09DEB753AD418C1AD0F4FDFD049A955E5D78491C0B7A2F1575A008CCD727AB376DB6E695515B05BD412F5B8C2F4C77EE10DA48ABD53F5DD498927EE7B692BBBCDA2FB23A516C5B4533D73980B2A3B60E384ED200AE21B40D273651AD6060C13D97FD69AA13C5611A51B9085", 16);
      // Both values are fixed constants; the public value is not computed from the private one
      // here.
      BigInteger privateValue = new BigInteger("80d54802e42ce811d122ce2657c303013fc33c2f08f8ff1a9c4ebfd1", 16);
      BigInteger publicValue = new BigInteger("76277e7f847626c252c76828a6142b75e92aaa69612c789686686f447d7361f58c54dac02f23a672157a239dedefaeadecdd94b8f581ec086d152517532c2a8465983f51a643491ddcc328792c9795674ba630b47f364670432d826e2733bc85a666c64e3607d599b125b79ff5a179c88ceee1972d3da80c77c7652b0dc2930f0bf81be1a782e27f35f82848ea0e1f2d4ff6d0c6a739bbc61bdb646d1a189a10421a76c2942254ec92e7f7d3bec0b6066eb70c9de6be50409e25f7d0e0b93fcc08a9f2694253238c6889a909f22b636924e54f6b12392ddf5016633646476b74257ffbb486723f1a3167c93f0e577c4e6d3734f4af38153c76850374c067e6c7", 16);
      // The argument order is prime, generator, subgroup order.
      DhParameters params = new DhParameters(prime, generator, subgroupOrder);
      return new DhKeyPair(new DhPublicKey(publicValue, params), new DhPrivateKey(privateValue, params));
   }

   /**
    * Builds a new pair on the group of the given private key and never reads the given public key;
    * a pair holding keys of other types fails with ClassCastException at the casts.
    */
   public static DhKeyPair generateKeyPair(DhKeyPair keyPair) {
      DhPrivateKey privateKey = (DhPrivateKey)keyPair.privateKey;
      DhParameters params = (DhParameters)privateKey.params;
      // BigInteger.mod requires a positive modulus, so a zero or negative private value throws
      // ArithmeticException here.
      BigInteger exponent = privateKey.value.multiply(BigInteger.valueOf(7L)).mod(privateKey.value);
      // Fall back to a fixed exponent when the derived one is below 2.
      if(exponent.compareTo(BigInteger.valueOf(2L)) < 0) {
         exponent = new BigInteger("0102030405060708090a0b0c0d0e0f101112131415161718", 16);
      }

      DhPrivateKey newPrivate = new DhPrivateKey(exponent, params);
      // The public value is the generator raised to the exponent modulo the prime, e.g. prime 23,
      // generator 5 and exponent 6 give 5^6 mod 23 = 8.
      DhPublicKey newPublic = new DhPublicKey(params.generator.modPow(exponent, params.prime), params);
      return new DhKeyPair(newPublic, newPrivate);
   }

   /**
    * Agreement kinds carried by the static, MQV and unified specs; the plain spec carries none.
    */
   public static enum KeyAgreementType {
      DH,
      MQV,
      DHU;

      private KeyAgreementType() {
      }
   }

   /**
    * Creates the static DH spec through SelfTest.verify, with a factory bound to this provider.
    */
   public static final class DhProvider extends AbstractProvider {
      public static final BigInteger primeModulus = new BigInteger("8b2ba83764fc961a7aeb335d67aa206c1013be9127e2d37a43fa7fff45dd13d4699173a727f4fc88b66d5f53c8848667c090adb2879501d1f7fe53b430beb220b6cce85c5bff74c61b16dbc788ab1459eec1b6f03455862324210e72f7e1f01a55f464bbd996267d3693cdc61053d87a17cb93f6e5079188377db48774bc9232552440471218ec2834e0e29fcdba7e0b7caf9a8f679c4e4382f83f66f8a4dd61cc5d91d15440f10a0f76c3e3a495e7cc53993ba7fb3231310c79e2b587a10074030f158a560e85c89642da9c883f78947116d8ea0d94bfe77c6fb07a7fca8c524827f5779aa7f5428fec0d282f8aca22dd1d47ed61eb6584b5444c5344ab716e", 16);

      /**
       * The byte argument is ignored; the static initialiser passes 0.
       */
      public DhProvider(byte unused) {
      }

      /**
       * The cast means any result of SelfTest.verify other than a StaticSpec throws
       * ClassCastException, even though the declared return type is Object.
       */
      @Override
      public final Object createSpec() {
         StaticSpec spec = new StaticSpec();
         StaticFactory factory = new StaticFactory(this);
         return (StaticSpec)SelfTest.verify(DhStandards.dhStatic, spec, factory);
      }
   }

   /**
    * Unified-model counterpart of DhProvider: checks dhUnified with a UnifiedSpec and a
    * UnifiedFactory bound to this provider.
    */
   public static final class DhuProvider extends AbstractProvider {
      /**
       * Decoded from hex into bytes once, when the class is initialised.
       */
      public static final byte[] modulusBytes = Hex.fromHexString("8b2ba83764fc961a7aeb335d67aa206c1013be9127e2d37a43fa7fff45dd13d4699173a727f4fc88b66d5f53c8848667c090adb2879501d1f7fe53b430beb220b6cce85c5bff74c61b16dbc788ab1459eec1b6f03455862324210e72f7e1f01a55f464bbd996267d3693cdc61053d87a17cb93f6e5079188377db48774bc9232552440471218ec2834e0e29fcdba7e0b7caf9a8f679c4e4382f83f66f8a4dd61cc5d91d15440f10a0f76c3e3a495e7cc53993ba7fb3231310c79e2b587a10074030f158a560e85c89642da9c883f78947116d8ea0d94bfe77c6fb07a7fca8c524827f5779aa7f5428fec0d282f8aca22dd1d47ed61eb6584b5444c5344ab716e8b2ba83764fc961a7aeb335d67aa206c1013be9127e2d37a43fa7fff45dd13d4699173a727f4fc88b66d5f53c8848667c090adb2879501d1f7fe53b430beb220b6cce85c5bff74c61b16dbc788ab1459eec1b6f03455862324210e72f7e1f01a55f464bbd996267d3693cdc61053d87a17cb93f6e5079188377db48774bc9232552440471218ec2834e0e29fcdba7e0b7caf9a8f679c4e4382f83f66f8a4dd61cc5d91d15440f10a0f76c3e3a495e7cc53993ba7fb3231310c79e2b587a10074030f158a560e85c89642da9c883f78947116d8ea0d94bfe77c6fb07a7fca8c524827f5779aa7f5428fec0d282f8aca22dd1d47ed61eb6584b5444c5344ab716e");

      public DhuProvider(byte unused) {
      }

      @Override
      public final Object createSpec() {
         UnifiedSpec spec = new UnifiedSpec();
         UnifiedFactory factory = new UnifiedFactory(this);
         return (UnifiedSpec)SelfTest.verify(DhStandards.dhUnified, spec, factory);
      }
   }

   /**
    * Creates the MQV spec through SelfTest.verify.
    */
   public static final class MqvProvider extends AbstractProvider {
      public static final BigInteger mqvPrime = new BigInteger("52b800582b28e89d8ee581014ea4a1bc59cc3cc202562788ac40cbf9b1b11657019b556f112ecc9404b1de17630edcd0b8f9f4075e39624e94074b5060d3e699f726873b16e6ec49bdf689bcc275477da4170c7bbe93bfd5bc32a9556311d3f54d0e534118363deda2e3d25b6213b3d01f218c3f1d237967d128cd5a0f0caca8e287fd599d48ce297c8d92a4b7b2d95950a8ddb0e86e7b9bdc6abab91f758613762d185b2a5f516434f96c1bcba67f47bb780ade54dfa6a4f6a8d130aca76f9b28d77ef5eae1e254e5b61526b8c0fecf11b22e8630ebdd5e95f3902954526bd99eb8735263855b5f4d1ea32f6a0d2895ed292e9bb17a07ba1742a1619f4d95c9", 16);

      public MqvProvider(byte unused) {
      }

      /**
       * As with the other providers, any result of SelfTest.verify other than an MqvSpec throws
       * ClassCastException at the cast.
       */
      @Override
      public final Object createSpec() {
         MqvSpec spec = new MqvSpec();
         MqvFactory factory = new MqvFactory(this);
         return (MqvSpec)SelfTest.verify(DhStandards.dhMqv, spec, factory);
      }
   }
}
