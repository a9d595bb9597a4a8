(function () {
    var imgs = [];
    var seen = {};
    var nodes = document.getElementsByTagName('img');
    for (var i = 0; i < nodes.length; i++) {
        var img = nodes[i];
        var url = img.currentSrc || img.src;
        if (!url || seen[url] || url.indexOf('data:') === 0 || img.naturalWidth < 100 || img.naturalHeight < 100) {
            continue;
        }
        seen[url] = true;
        imgs.push({url: url, width: img.naturalWidth, height: img.naturalHeight, profPic: '', username: ''});
    }
    vcInstance.editImg(JSON.stringify({imgs: imgs}), false);
})();
