package app.core;

public final class KeyMaterialProvider extends ValueFactory {

	@Override
	public final Object createKeyMaterial() {
                KeyData trustProvider;
		// key length is given in bytes, the material takes it in bits
		return new KeyMaterial(trustProvider = ((KeyProvider.Default) KeyProvider.instance).newKey(), trustProvider.byteLength() * 8);
	}
}
