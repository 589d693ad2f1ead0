package app.document;

import app.core.*;
import app.util.Holder;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;

public final class WordPackageSaver implements DocumentSaver {

    public SaveContext context;
    public DocumentContent session;
    public RelationshipTypes relationshipTypes;
    public OoxmlNamespaces namespaces;
    public PackageWriter packageWriter = new ZipPackageWriter();

    public ItemList pendingParts = new ItemList<>(1);
    /** The last number given to a part of each relationship type (images, embeddings, controls). */
    public app.core.IdRegistry counters = new app.core.IdRegistry(false);
    /** The media part name of each image written, so an image used twice is stored once. */
    public OrderedMap<ImageKey, String> imageCache = new OrderedMap<>();
    public ValueMap settings = new ValueMap(0);
    /** What the save keeps track of while it writes the parts. */
    public final ExportState state = new ExportState();

    @Override
    public final SaveResult save(SaveContext doc) throws IOException {
        this.context = doc;

        if (this.context.document.hasMacros()) {
            switch (this.getFormat().getSaveFormat()) {
                case 27:
                case 25:
                case 23:
                case 21:
                    break;
                case 26:
                case 24:
                case 22:
                case 20:
                    throw new IllegalStateException("This document contains macros (VBA project) and you are attempting to save it in a Macro-Free format. Such document will be invalid if created. You need to either save it in a Macro-Enabled format (.DOCM or .DOTM) or remove macros before saving using the Document.RemoveMacros method.");
                default:
                    throw new IllegalStateException("Unexpected save format.");
            }
        }

        PackageWriter zipSink;
        switch (this.getFormat().getSaveFormat()) {
            case 27:
            case 26:
            case 25:
            case 24:
                zipSink = new FlatPackageWriter();
                break;
            case 23:
            case 22:
            case 21:
            case 20:
                this.getFormat();
                zipSink = new ZipPackageWriter(new ZipOptions(), 5);
                break;
            default: {
                String message = StringUtils.format("Unexpected SaveFormat value {0}.", this.getFormat().getSaveFormat());
                throw new IllegalStateException(message);
            }
        }
        this.packageWriter = zipSink;

        this.session = new DocumentContent(null);

        SaveContext doc0 = this.context;
        doc0.process(doc0.firstBatch);
        doc0.process(doc0.secondBatch);
        doc0.process(doc0.thirdBatch);

        final ThemePartWriter thread = new ThemePartWriter(this, this.session);
        thread.writePackage();

        HostWindow application = (HostWindow) thread.document;
        ItemList webExtensions = application.taskPanes;
        if (webExtensions.size() != 0) {
            //WebExtensions
            Holder<String> type = new Holder<>(null);
            XmlWriter writer;
            PackagePart relsPart = null;
            writer = thread.createWriter(relsPart, "/word/webextensions/taskpanes.xml",
                    "application/vnd.ms-office.webextensiontaskpanes+xml", thread.getDocumentProperties().get(56), type);

            thread.pushWriter(writer);
            ((XmlTextWriter) writer.xwriter).writeStartDocument("\"yes\"");

            writer.startElement("wetp:taskpanes");
            String xwetp = "http://schemas.microsoft.com/office/webextensions/taskpanes/2010/11";
            writer.writeAttribute("xmlns:wetp", xwetp);

            for (TaskPane webExtension : (ItemList<TaskPane>) webExtensions) {
                PackagePart part = writer.part;
                WebExtension rel = webExtension.webExtension;
                String rId = new PackageHelper(thread).addWebExtensionPart(part, rel);

                writer.startElement("wetp:taskpane");
                writer.writeOptionalAttribute("dockstate", EnumNames.dockStates.toXmlName(webExtension.dockState, "right"));
                writer.writeOnOffAttribute("locked", webExtension.locked);
                writer.writeAttribute("visibility", webExtension.visible ? "1" : "0");

                writer.writeNumberAttribute("width", webExtension.width);
                writer.writeIntAttribute("row", webExtension.row);

                if (writer.startElementWithAttributes("wetp:webextensionref", "xmlns:r",
                        OoxmlNamespaces.uri(0, writer.compliance == 2), "r:id", rId)) {
                    writer.endElement(false);
                }
                writer.endElement(false);
            }
            writer.close();
            thread.popWriter();
        }

        //Properties
        String urtProps = "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes";

        String app = "/docProps/app.xml";
        String at = "application/vnd.openxmlformats-officedocument.extended-properties+xml";
        String rt = this.getContentRels().get(2);
        XmlWriter writer = this.createPart(app, at, rt);
        ((XmlTextWriter) writer.xwriter).writeStartDocument("\"yes\"");

        String uri = "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties";
        writer.startElement("Properties");
        if (writer.compliance == 2) {
            uri = "http://purl.oclc.org/ooxml/officeDocument/extendedProperties";
            urtProps = "http://purl.oclc.org/ooxml/officeDocument/docPropsVTypes";
        }
        writer.writeAttribute("xmlns", uri);
        writer.writeAttribute("xmlns:vt", urtProps);

        DocumentProperties fmt = this.context.document.properties;

        writer.writeElement("Template", fmt.getTemplate());
        int totalTime = fmt.getTotalEditingTime();
        writer.writeElementPair("TotalTime", Integer.toString(totalTime));
        int pages = fmt.getPages();
        writer.writeElementPair("Pages", Integer.toString(pages));
        int words = fmt.getWords();
        writer.writeElementPair("Words", Integer.toString(words));
        int chars = fmt.getCharacters();
        writer.writeElementPair("Characters", Integer.toString(chars));

        writer.writeElementPair("Application", "Microsoft Office Word");
        int docSec = fmt.getProperty("Security").toInt();
        writer.writeElementPair("DocSecurity", Integer.toString(docSec));

        int lines = fmt.getLines();
        writer.writeElementPair("Lines", Integer.toString(lines));
        int paras = fmt.getParagraphs();
        writer.writeElementPair("Paragraphs", Integer.toString(paras));

        writer.startElement("ScaleCrop");
        writer.writeText("false");
        writer.endElement(false);

        //HeadingPairs
        Object[] headings = (Object[]) fmt.getProperty("HeadingPairs").getValue();
        if (headings.length != 0) {
            writer.startElement("HeadingPairs");
            writer.startElement("vt:vector");
            writer.writeIntAttribute("size", headings.length);
            writer.writeOptionalAttribute("baseType", "variant");
            for (Object heading : headings) {
                writer.startElement("vt:variant");

                if (heading instanceof String) {
                    writer.writeElementPair("vt:lpstr", (String) heading);
                } else if (heading instanceof Integer) {
                    writer.writeElementPair("vt:i4", Integer.toString((Integer) heading));
                } else {
                    throw new IllegalStateException("Unexpected value type in heading pairs.");
                }

                writer.endElement(false);
            }
            writer.endElement(false);
            writer.endElement(false);
        }

        //TitlesOfParts
        String[] titles = fmt.getTitlesOfParts();
        if (titles.length != 0) {
            writer.startElement("TitlesOfParts");
            writer.startElement("vt:vector");
            writer.writeIntAttribute("size", titles.length);
            writer.writeOptionalAttribute("baseType", "lpstr");
            for (String title : titles) {
                writer.startElement("vt:lpstr");
                writer.writeText(title);
                writer.endElement(false);
            }
            writer.endElement(false);
            writer.endElement(false);
        }

        writer.writeElement("Manager", fmt.getManager());

        String company = fmt.getCompany();
        writer.startElement("Company");
        writer.writeText(company);
        writer.endElement(false);

        writer.startElement("LinksUpToDate");
        writer.writeText("false");
        writer.endElement(false);

        int charsSp = fmt.getCharactersWithSpaces();
        writer.writeElementPair("CharactersWithSpaces", Integer.toString(charsSp));

        writer.startElement("SharedDoc");
        writer.writeText("false");
        writer.endElement(false);

        writer.writeElement("HyperlinkBase", fmt.getHyperlinkBase());

        writer.startElement("HyperlinksChanged");
        writer.writeText("false");
        writer.endElement(false);

        String appVer = fmt.getVersion() >> 16 <= 12 ? "12.0000" : VersionFormat.format(fmt.getVersion());
        writer.startElement("AppVersion");
        writer.writeText(appVer);
        writer.endElement(false);
        writer.close();

        //Core properties
        String cp = "/docProps/core.xml";
        String cpt = "application/vnd.openxmlformats-package.core-properties+xml";
        String cpr = this.getContentRels().get(1);
        writer = this.createPart(cp, cpt, cpr);
        DocumentProperties prop = this.context.document.properties;
        CharUtil.writeCoreProperties(writer,
                prop.getTitle(),
                prop.getSubject(),
                prop.getAuthor(),
                prop.getKeywords(),
                prop.getComments(),
                prop.getLastSavedBy(),
                Integer.toString(prop.getRevisionNumber()),
                prop.getCreatedDate(),
                prop.getModifiedDate(),
                prop.getLastPrintedTime(),
                prop.getCategory(),
                prop.getProperty("ContentStatus").toString(),
                prop.getProperty("Language").toString(),
                prop.getProperty("DocumentVersion").toString()
        );

        //Custom Properties
        HostWindow props = this.context.document;
        if (NodeChecks.hasAny(props.getCustomProperties())) {
            cp = "/docProps/custom.xml";
            cpt = "application/vnd.openxmlformats-officedocument.custom-properties+xml";
            cpr = this.getContentRels().get(3);
            writer = this.createPart(cp, cpt, cpr);

            ((XmlTextWriter) writer.xwriter).writeStartDocument("\"yes\"");

            writer.startElement("Properties");
            uri = "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties";
            urtProps = "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes";
            if (writer.compliance == 2) {
                uri = "http://purl.oclc.org/ooxml/officeDocument/customProperties";
                urtProps = "http://purl.oclc.org/ooxml/officeDocument/docPropsVTypes";
            }

            writer.writeAttribute("xmlns", uri);
            writer.writeAttribute("xmlns:vt", urtProps);

            int pid = 2;
            for (DocumentProperty property : props.getCustomProperties()) {

                if (NodeChecks.isSupported(property)) {
                    writer.startElement("property");
                    writer.writeAttribute("fmtid", "{D5CDD505-2E9C-101B-9397-08002B2CF9AE}");
                    ThreadLocal<FormatProvider> formatCache = DateFormatter.formatProvider;
                    writer.writeAttribute("pid", Integer.toString(pid));
                    writer.writeAttribute("name", property.name);
                    writer.writeOptionalAttribute("linkTarget", property.linkSource);

                    switch (property.getType()) {
                        case 0:
                            writer.startElement("vt:bool");
                            writer.writeText(property.toBool() ? "true" : "false");
                            break;
                        case 1:
                            writer.startElement("vt:filetime");
                            writer.writeText(DateFormatter.formatDateTime(property.toDateTime()));
                            break;
                        case 2:
                            writer.startElement("vt:r8");
                            writer.writeText(DateFormatter.formatDouble(property.toDouble()));
                            break;
                        case 3:
                            writer.startElement("vt:i4");
                            writer.writeText(Integer.toString(property.toInt()));
                            break;
                        case 4:
                            writer.startElement("vt:lpwstr");
                            writer.writeText((String) property.getValue());
                            break;
                        default:
                            throw new IllegalStateException("Unexpected property type.");
                    }

                    writer.endElement(false);
                    writer.endElement(false);

                    pid++;
                }
            }
            writer.close();
        }

        ArrayList<String> oldPartsNames = new ArrayList<>();
        for (PackagePart part : this.packageWriter.parts) {
            oldPartsNames.add(part.name);
            oldPartsNames.size();
        }

        this.addParts("/", oldPartsNames);

        PackageWriter zip = this.packageWriter;
        this.getFormat();
        PackageUtils.finish(zip, false);
        switch (this.getFormat().getSaveFormat()) {
            case 21:
            case 20:
            case 23:
            case 22:
                ZipPackageWriter zipWriter = (ZipPackageWriter) this.packageWriter;
                this.getFormat();
                ZipPackageUtils.finish(zipWriter, false);
                break;
        }

        if (OoxmlSaveOptions.class.isInstance(doc.options) && !PatternUtils.isNullOrEmpty(this.getFormat().password)) {
            final BufferedByteSource plainStream = new BufferedByteSource(0);
            this.packageWriter.save(plainStream);
            Guid encryptionId = new Guid("00000000-0000-0000-0000-000000000000");
            CompoundFile rootDir = new CompoundFile(encryptionId);

            MutableAttributes<String, Object> dataSpaces = new StorageFolder(Guid.DEFAULT);
            MutableAttributes<String, Object> transformInfo = new StorageFolder(Guid.DEFAULT);
            MutableAttributes<String, Object> transform = new StorageFolder(Guid.DEFAULT);
            MutableAttributes<String, Object> dataSpaceInfo = new StorageFolder(Guid.DEFAULT);

            byte[] strongEncryptDataSpace = DataSpaceStreams.strongEncryptionDataSpace;
            byte[] primaryTransform = DataSpaceStreams.primary;
            dataSpaceInfo.put("StrongEncryptionDataSpace", new BufferedByteSource(strongEncryptDataSpace, true));
            transform.put("\u0006Primary", new BufferedByteSource(primaryTransform, true));
            transformInfo.put("StrongEncryptionTransform", transform);
            byte[] streamDesc = DataSpaceStreams.dataSpaceMap;
            dataSpaces.put("DataSpaceInfo", dataSpaceInfo);
            dataSpaces.put("DataSpaceMap", new BufferedByteSource(streamDesc, true));
            byte[] version = DataSpaceStreams.version;
            dataSpaces.put("Version", new BufferedByteSource(version, true));
            dataSpaces.put("TransformInfo", transformInfo);
            rootDir.getRoot().put("\u0006DataSpaces", dataSpaces);

            EncryptionVerifier encInfo;
            byte[] salt;

            byte[] verifierInput;
            byte[] verifierHash;
            BufferedByteSource encInfoStream;
            PackageCipher cipher;

            final byte[] password = this.getFormat().password.getBytes(java.nio.charset.StandardCharsets.UTF_16LE);
            final SecureRandom random = new SecureRandom();
            RandomSource prng = new RandomSource(random, true);
            final DrbgFactory.Builder params = new DrbgFactory.Builder(DrbgFactory.defaults.digest, null, prng);

            params.securityStrength = 256;
            params.entropyBits = 256;
            SecureRandom drbgRandom = params.build(random.generateSeed(16), true, null);

            encInfoStream = new BufferedByteSource(0);
            BufferedByteSource encPkgStream = new BufferedByteSource(0);
            {
                BinaryOutput infoWriter = new BinaryOutput(encInfoStream);

                infoWriter.writeInt(131076);
                infoWriter.writeInt(36);
                infoWriter.writeInt(140);
                infoWriter.writeInt(36);
                infoWriter.writeInt(0);

                infoWriter.writeInt(26126);
                infoWriter.writeInt(0x8004);
                infoWriter.writeInt(128);
                infoWriter.writeInt(24);
                infoWriter.writeInt(0);
                infoWriter.writeInt(0);

                Encoding encoding = Encoding.getRecordEncoding();
                byte[] cspName = new byte[108];
                Encoding.getRecordEncoding().getBytes("Microsoft Enhanced RSA and AES Cryptographic Provider", 53, cspName, 0);
                infoWriter.getStream().write(cspName, 0, 108);

                salt = new byte[16];
                drbgRandom.nextBytes(salt);

                byte[] derivedKey = PackageHelper.deriveKey(128, new HashAlgorithm(1), password, salt);
                AlgorithmKey relatedEngine = Ciphers.cipherAlgorithm;
                KeyParameter keyParam = new KeyParameter(relatedEngine, derivedKey);
                CryptoInit.init();
                CipherInstance engine = Ciphers.Factory.create(keyParam, Ciphers.cipherMode);
                cipher = new PackageCipher((BlockCipher) engine, derivedKey.length >> 3);

                verifierInput = new byte[16];
                drbgRandom.nextBytes(verifierInput);
                byte[] verifierDigest = CharUtil.computeHash(1, verifierInput, 16);
                verifierHash = new byte[32];
                System.arraycopy(verifierDigest, 0, verifierHash, 0, verifierDigest.length);
                encInfo = new EncryptionVerifier(3);
                encInfo.salt = salt;
                encInfo.saltSize = 16;
                encInfo.verifierHashSize = 32;
                encInfo.encryptedVerifier = PackageHelper.encrypt(cipher, verifierInput, 16);
                byte[] encVfhash = PackageHelper.encrypt(cipher, verifierHash, 32);
                encInfo.encryptedVerifierHash = encVfhash;

                infoWriter.writeInt(16);
                infoWriter.write((byte[]) encInfo.salt);
                infoWriter.write((byte[]) encInfo.encryptedVerifier);
                infoWriter.writeInt(20);
                infoWriter.write((byte[]) encInfo.encryptedVerifierHash);
            }

            plainStream.setPosition(0L);
            encPkgStream.setPosition(0L);
            long totalPlainSize = plainStream.getLength();
            // Pad the plain package to a whole number of cipher blocks.
            plainStream.setLength(MathUtil.roundUp(plainStream.getLength(), 16));

            new BinaryOutput(encPkgStream).writeLong(totalPlainSize);
            encPkgStream.setLength(MathUtil.roundUp(totalPlainSize, 16) + 8);

            cipher.encrypt(plainStream, encPkgStream);

            plainStream.setPosition(0L);
            encPkgStream.setPosition(0L);
            rootDir.getRoot().put("EncryptionInfo", encInfoStream);
            rootDir.getRoot().put("EncryptedPackage", encPkgStream);

            rootDir.save(doc.output);
        } else {
            this.packageWriter.save(doc.output);
        }

        this.session.close();

        String contentType = "";
        switch (this.getFormat().getSaveFormat()) {
            case 20:
            case 24:
                contentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
            case 21:
            case 25:
                contentType = "application/vnd.ms-word.document.macroEnabled.12";
                break;
            case 22:
            case 26:
                contentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
                break;
            case 23:
            case 27:
                contentType = "application/vnd.ms-word.template.macroEnabled.12";
                break;
            default:
                throw new IllegalStateException("Unexpected save format.");
        }
        return new SaveResult(contentType, 1);
    }

    public final int getTargetType() {
        return OutlineState.getCompliance(this.context.document.compliance, getFormat());
    }

    public final WriterSettings getSettings() {
        return this.getFormat();
    }

    public final void addParts(String targetContainer, Collection<String> oldPartsNames) {
        for (CustomPart part : (Iterable<CustomPart>) (Iterable) this.context.document.customParts) {
            if (StringUtils.areEqual(part.parentName, targetContainer)) {

                if (oldPartsNames.contains(part.name)) {
                    int i = StringUtils.indexOf(part.name, ".", 5);
                    part.setName(StringUtils.insert(part.name, i, "1"));
                }

                if (part.external) {
                    this.packageWriter.parts.relationships.addRelationship(part.relationshipType, part.name, true);
                    continue;
                }

                PackagePart container = null;
                if (!StringUtils.areEqual(part.parentName, "/")) {
                    container = this.packageWriter.findPart(part.parentName);
                }
                if (container != null) {
                    if (!part.external) {
                        String target = PackageWriter.relativePath(container.name, part.name);
                        container.relationships.addRelationshipWithId(part.relationshipId, part.relationshipType, target, part.external);
                    }
                }

                if (((NameIndex) this.packageWriter.parts.index).indexOf(part.name) < 0) {
                    PackagePart part2 = this.packageWriter.addPart(container, part.name, part.contentType, part.relationshipType);
                    part2.stream = new BufferedByteSource(part.data, true);
                    this.addParts(part2.name, oldPartsNames);
                }
            }
        }
    }

    public final XmlWriter createPart(String partName, String contentType, String relType) {

        XmlWriter writer;
        PackagePart newPart;
        PackageWriter zip = this.packageWriter;
        newPart = zip.addPart(null, partName, contentType, relType);

        this.getFormat();
        int targetType = this.getTargetType();
        WriterSettings settings = this.getSettings();
        writer = new XmlWriter(newPart, false, targetType, 0, settings);

        return writer;
    }

    public final OoxmlNamespaces getRelsWriter() {
        if (this.namespaces == null) {
            boolean istrict = this.getTargetType() == 2;
            this.namespaces = new OoxmlNamespaces(istrict);
        }
        return this.namespaces;
    }

    public final OoxmlSaveOptions getFormat() {
        return (OoxmlSaveOptions) this.context.options;
    }

    public final RelationshipTypes getContentRels() {
        if (this.relationshipTypes == null) {
            boolean istrict = this.getTargetType() == 2;
            this.relationshipTypes = new RelationshipTypes(istrict);
        }
        return this.relationshipTypes;
    }

}
