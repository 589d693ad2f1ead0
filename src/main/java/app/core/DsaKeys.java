/*
 * Provides DSA signing and verification objects that share one algorithm key. DsaParameters holds
 * the hash algorithm to use, falling back to a default one. SignerHolder creates each DSA
 * signature engine and runs it through SelfTest.verify with a DSA consistency check.
 * VerifierFactory.createVerifier takes such an engine and picks a hash engine from the parameters.
 * It then builds public key parameters from the key's y, p, q and g, enforces modulus sizes in
 * approved-only mode, and initialises the engine before wrapping it in a DsaSignatureVerifier.
 */
package app.core;

import java.math.BigInteger;

public final class DsaKeys {
	public static final AlgorithmKey algorithm = new AlgorithmKey("DSA", null, null);

	/**
	 * Static fields initialise in textual order, so algorithm is already set when this constructor
	 * passes DsaKeys.algorithm to its super call.
	 */
	public static final DsaParameters defaultParameters = new DsaParameters();

	public static final AbstractProvider signer;

	static {
		// The returned engine is discarded; calling createSpec here runs its checked construction
		// once while the class loads, before signer is assigned.
		SignerHolder holder = new SignerHolder((byte)0);
		holder.createSpec();
		signer = holder;
	}

	public static final class DsaParameters extends ParameterSet {
		public final HashAlgorithm parameters;

		public DsaParameters() {
			super(DsaKeys.algorithm);

			this.parameters = HashEngines.Algorithms.dsaDefault;
		}

		/**
		 * A null hash algorithm is rejected through ApprovedModeChecks only in approved-only mode;
		 * otherwise it is stored, and createVerifier then uses a PassThroughHash.
		 */
		public DsaParameters(HashAlgorithm parameters) {
			super(DsaKeys.algorithm);

			if (parameters == null && ApprovalMode.isApprovedOnly()) {
				ApprovedModeChecks.reject(ApprovalErrors.nullDigestNotAllowed);
			}
			this.parameters = parameters;
		}
	}

	public static final class SignerHolder extends AbstractProvider {
		@Override
		public final Object createSpec() {
			// Every signer passes the DSA consistency check through SelfTest.verify before it is
			// returned.
			DsaSignatureEngine signer = new DsaSignatureEngine();

			DsaConsistencyCheck check = new DsaConsistencyCheck(this);
			AlgorithmKey mechanism = algorithm;

			return (DsaSignatureEngine)SelfTest.verify(mechanism, signer, check);
		}

		public SignerHolder(byte tag) {
		}
	}

	public static final class VerifierFactory extends SignatureVerifier {
		public static SignatureVerifier createVerifier(VerificationKey key, DsaKeys.DsaParameters parameters) {
			// Each call obtains a fresh engine from createSpec, so separate verifiers do not share
			// engine state.
			DsaSignatureEngine signer = (DsaSignatureEngine)((SignerHolder)DsaKeys.signer).createSpec();

			HashCore paramsAsn1Object = (parameters.parameters != null) ? HashEngines.create(parameters.parameters) : new PassThroughHash();

			// The key must be a DsaPublicKey or the cast throws ClassCastException.
			DsaPublicKey k = (DsaPublicKey)key;

			BigInteger pubKey = k.y;

			DsaDomainParameters dsaParams = k.domain;

			BigInteger p = dsaParams.p;

			BigInteger q = dsaParams.q;

			BigInteger g = dsaParams.g;

			DsaDomainParameters parSpec = new DsaDomainParameters(p, q, g);

			AsymmetricKeyParams keyParameter = new DsaPublicKeyParams(pubKey, parSpec);

			DsaDomainParameters domain = (DsaDomainParameters)keyParameter.domain;

			// For example, a 2048-bit p passes the check below, while a 1536-bit p is refused in
			// approved-only mode.
			int modLen = domain.p.bitLength();

			// In approved-only mode only 1024, 2048 and 3072 bit moduli are accepted.
			if (ApprovalMode.isApprovedOnly() && modLen != 1024 && modLen != 2048 && modLen != 3072) {
				StringBuilder builder = new StringBuilder();
				builder.append("Attempt to create verifier with unapproved keysize [").append(modLen).append("]");

				throw new AlgorithmRestrictionException(builder.toString(), DsaKeys.algorithm);
			}
			// The engine receives the key only after the size check, so a refused key never
			// reaches it.
			signer.init(false, keyParameter);

			return new DsaSignatureVerifier<>(signer, paramsAsn1Object, parameters);
		}

		protected VerifierFactory() {
			super(0);
		}
	}

}
